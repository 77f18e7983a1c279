// Stands for the payment SDK's issuer-list delegate (a list delegate that submits its own state).
package issuers

import listdelegate.DefaultListDelegate

class DefaultIssuerListDelegate : DefaultListDelegate() {
    fun submit() = submitHandler.submit(stateFlow.value)
}
