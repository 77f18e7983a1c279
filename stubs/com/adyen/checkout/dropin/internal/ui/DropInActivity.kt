// Stands for the payment SDK's drop-in activity; b is its minified controller field.
package com.adyen.checkout.dropin.internal.ui

open class DropInActivity : android.app.Activity() {
    @JvmField
    var b: Any? = null
}
