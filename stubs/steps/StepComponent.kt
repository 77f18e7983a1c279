// Stands for the payment SDK's step component, which hands actions to its action delegate.
package steps

import actions.ActionDelegate

class StepComponent(val actionDelegate: ActionDelegate)
