// Stands for kotlin-reflect's member signatures and the annotations loaded per member.
package membersignatures

data class MemberSignature(val signature: String)

class MemberAnnotations(
    val memberAnnotations: HashMap<Any, Any?>,
    val propertyConstants: HashMap<Any, Any?>,
    val annotationParametersDefaultValues: HashMap<Any, Any>
)
