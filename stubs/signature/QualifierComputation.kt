// Stands for kotlin-reflect's signature-enhancement qualifier computation.
package signature

class QualifierComputation(val skipRawTypes: Boolean, val context: Any)
