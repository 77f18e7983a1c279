// Stands for a minified input-data update: kind 14 puts the chosen issuer into the input data.
package A0

import H9.a_2
import H9.b_2

class L_2(private val issuer: b_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        (input as a_2).a = issuer
        return Unit
    }
}
