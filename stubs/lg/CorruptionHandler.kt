// Stands for DataStore's ReplaceFileCorruptionHandler (minified): new data from the corruption exception.
package lg

class g_2(private val produceNewData: (Any?) -> Any?, val id: Int) {
    fun handleCorruption(error: Throwable): Any? = produceNewData(error)
}
