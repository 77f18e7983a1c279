// Stands for the Kotlin function types under the names the code uses.
package functions

typealias SingleArgFunction = (Any?) -> Any?
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?
