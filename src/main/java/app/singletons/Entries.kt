/*
 * Five separate stateless singleton objects, each its own instance.
 */
package app.singletons

object FirstEntry

object SecondEntry

object ThirdEntry

object FourthEntry

object FifthEntry
