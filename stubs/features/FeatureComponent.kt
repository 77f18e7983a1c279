// Stands for the payment SDK's feature component, which hands actions to its action delegate.
package features

import actions.ActionDelegate

class FeatureComponent(val actionDelegate: ActionDelegate)
