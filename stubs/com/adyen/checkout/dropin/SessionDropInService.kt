// Stands for the payment SDK's session drop-in service (type only).
package com.adyen.checkout.dropin

open class SessionDropInService
