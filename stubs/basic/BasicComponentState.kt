// Stands for the checkout SDK's basic component state.
package basic

import com.adyen.checkout.components.core.PaymentComponentData
import components.ComponentState

class BasicComponentState(override val data: PaymentComponentData<*>) : ComponentState
