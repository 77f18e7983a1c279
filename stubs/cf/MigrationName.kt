// Stands for the holder of the shared-preferences name a DataStore migration reads (minified).
package cf

class g_2(val a: String)
