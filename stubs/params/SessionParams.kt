// Stands for the checkout SDK's drop-in override params and session params.
package params

class SessionParams(val isEnabled: Boolean)

class ParamsOverride(val submitButtonVisible: Boolean)
