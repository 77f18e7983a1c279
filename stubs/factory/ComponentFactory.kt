// Stands for the issuer-list component provider variant (its type picks the payment method).
package factory

class ComponentFactory(val type: Int)
