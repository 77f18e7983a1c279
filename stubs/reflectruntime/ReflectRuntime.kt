// Stands for kotlin-reflect's runtime class file and annotation source.
package reflectruntime

class KotlinClassFile(val klass: Class<*>)

class ReflectAnnotationSource(val annotation: Annotation)
