// Stands for a state-change event.
package state

class StateChange(val value: Any?)
