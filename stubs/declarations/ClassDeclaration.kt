// Stands for kotlin-reflect's class descriptor.
package declarations

interface ClassDeclaration
