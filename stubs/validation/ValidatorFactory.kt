// Stands for the payment SDK's card validator factory for an environment.
package validation

class ValidatorFactory(val environment: String)
