// Stand-in for a library element stack: its items and how many are in use.
package stack

class ElementStack(val items: Array<Any?>, val count: Int)
