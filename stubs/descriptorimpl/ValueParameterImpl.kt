// Stands for kotlin-reflect's value parameter descriptor.
package descriptorimpl

class ValueParameterImpl(val index: Int, val type: Any?)
