// Stands for the payment SDK's panel component, which hands actions to its action delegate.
package panels

import actions.ActionDelegate

class PanelComponent(val actionDelegate: ActionDelegate)
