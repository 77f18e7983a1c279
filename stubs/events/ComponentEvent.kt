// Stands for the TWINT pay result event (type only).
package events

open class ComponentEvent
