// Stands for the minified one-argument function interface (kotlin Function1).
package functions

typealias SingleArgFunction = (Any?) -> Any?
