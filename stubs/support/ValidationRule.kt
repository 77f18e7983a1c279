// Stands for a minified input-validation lambda of the checkout SDK (identified by its id).
package support

class ValidationRule(val id: Int)
