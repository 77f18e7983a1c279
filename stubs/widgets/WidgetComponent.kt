// Stands for the payment SDK's widget component, which hands actions to its action delegate.
package widgets

import actions.ActionDelegate

class WidgetComponent(val actionDelegate: ActionDelegate)
