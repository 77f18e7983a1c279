// Stands for the checkout SDK's simple component state.
package simple

import com.adyen.checkout.components.core.PaymentComponentData
import components.ComponentState

class SimpleComponentState(override val data: PaymentComponentData<*>) : ComponentState
