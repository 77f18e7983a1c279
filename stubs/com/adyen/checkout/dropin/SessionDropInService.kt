<<<<<<< HEAD
// Stands for the drop-in SDK's SessionDropInService.
=======
// Stands for the payment SDK's session drop-in service (type only).
>>>>>>> main
package com.adyen.checkout.dropin

open class SessionDropInService
