// Stands for a minified library class whose field m a function reads.
package C

class A_2(val m: Any?)
