// Stands for the payment SDK's minified component params (common params with the amount, submit button flag) and the Valid validation.
package H7

import com.adyen.checkout.components.core.Amount

class f_2(val f: Amount?)

class e_2(val a: f_2, val b: Boolean)

typealias q_2 = validation.Valid

/** A field value with its validation. */
class p_2(val a: Any?, val b: validation.Validation)
