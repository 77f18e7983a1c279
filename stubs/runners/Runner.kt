// Stands for a minified runnable.
package runners

fun interface Runner {
    fun run()
}
