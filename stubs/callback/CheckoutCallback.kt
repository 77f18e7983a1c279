// Stands for the checkout SDK's component callback (type only).
package callback

interface CheckoutCallback
