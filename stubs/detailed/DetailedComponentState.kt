// Stands for the checkout SDK's card component state, with the extra details it carries as JSON text.
package detailed

import com.adyen.checkout.components.core.PaymentComponentData
import components.ComponentState

class ExtraDetails(val json: String?)

class DetailedComponentState(override val data: PaymentComponentData<*>, val extraDetails: ExtraDetails?) : ComponentState
