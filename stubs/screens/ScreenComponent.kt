// Stands for the payment SDK's screen component, which hands actions to its action delegate.
package screens

import actions.ActionDelegate

class ScreenComponent(val actionDelegate: ActionDelegate)
