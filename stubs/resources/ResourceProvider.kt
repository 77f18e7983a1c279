// Stands for an unidentified library's resource loader lookup.
package resources

interface ResourceLoader

interface ResourceProvider {
    fun getLoader(type: Int): ResourceLoader?
}
