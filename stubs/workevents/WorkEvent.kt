// Stands for an event handed to a work dispatcher.
package workevents

class WorkEvent(val name: String)
