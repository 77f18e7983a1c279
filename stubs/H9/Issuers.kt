// Stands for the payment SDK's minified online-banking model: issuer (b_2), input data (a_2) and output data (c_2).
package H9

import H7.p_2
import validation.Invalid
import validation.Valid

class b_2(val b: String, val c: String)

class a_2 {
    var a: b_2? = null
}

/** Valid once an issuer is chosen. */
class c_2(val a: b_2?) {
    val b = p_2(a, if (a != null) Valid else Invalid(0))
}
