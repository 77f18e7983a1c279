// Stands for the payment SDK's issuer-list component data builder.
package builders

class ComponentDataBuilder
