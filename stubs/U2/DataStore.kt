// Stands for androidx.datastore.core (minified): the DataStore type and CorruptionException.
package U2

import java.io.IOException

interface i_2 {
    fun data(): Any?

    fun updateData(transform: (Any?) -> Any?): Any?
}

class b_2(message: String, cause: Throwable? = null) : IOException(message, cause)
