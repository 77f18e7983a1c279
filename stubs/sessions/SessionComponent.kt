// Stands for the payment SDK's session component, which hands actions to its action delegate.
package sessions

import actions.ActionDelegate

class SessionComponent(val actionDelegate: ActionDelegate)
