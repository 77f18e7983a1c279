// Stands for a payment SDK action listener (type only).
package listeners

interface ActionListener
