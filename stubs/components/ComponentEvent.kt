// Stands for the Flutter checkout plugin's component event (its JSON data) and component state.
package components

import com.adyen.checkout.components.core.PaymentComponentData

class ComponentEvent(val data: String?)

interface ComponentState {
    val data: PaymentComponentData<*>
}
