// Stands for the minified one- and three-argument function types (kotlin Function1 and Function3).
package functions

typealias SingleArgFunction = (Any?) -> Any?

typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?
