// Stands for the payment SDK's module component, which hands actions to its action delegate.
package modules

import actions.ActionDelegate

class ModuleComponent(val actionDelegate: ActionDelegate)
