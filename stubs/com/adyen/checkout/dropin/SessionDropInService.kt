// Stands for the drop-in SDK's SessionDropInService.
package com.adyen.checkout.dropin

open class SessionDropInService
