// Stand-in for a payment UI library's field validation and field state.
package validation

sealed class Validation

object Valid : Validation()

class Invalid(val reasonResId: Int) : Validation()

class FieldState(val value: String, val validation: Validation)
