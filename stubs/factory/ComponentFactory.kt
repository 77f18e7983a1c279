// Stands for the payment SDK's merged issuer-list component providers; type picks the payment method.
package factory

class ComponentFactory(val type: Int)
