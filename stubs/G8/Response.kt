// Stands for the drop-in plugin's session response (minified): b marks success, a carries the result.
package G8

class V_2(val b: Boolean, val a: Any?)
