// Stands for the drop-in SDK's service results (minified): the base, a finished result and an error.
package Z7

open class y_2

class x_2(val a: Any?) : y_2()

class w_2(val errorMessage: String?, val reason: String?, val defaultsMask: Int) : y_2()
