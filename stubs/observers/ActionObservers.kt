// Stands for the payment SDK's action observer repository.
package observers

class ActionObservers
