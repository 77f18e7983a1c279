// Stands for a minified component-state factory lambda of the checkout SDK (identified by its id).
package mappers

class StateFactory(val id: Int)
