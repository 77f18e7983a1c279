// Stands for the payment SDK's TWINT action fragment; t is its minified result handler.
package com.adyen.checkout.twint.action.internal.ui

import events.ComponentEvent

open class TwintActionFragment {
    open fun t(event: ComponentEvent) {}
}
