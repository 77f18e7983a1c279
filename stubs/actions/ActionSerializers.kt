// Stands for the checkout SDK's Action.getChildSerializer (the serializer of an action type) and the Action a component handles.
package actions

import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.components.core.action.Threeds2ChallengeAction
import errors.CheckoutException
import serialization.JsonSerializer
import serializers.ComponentSerializer
import serializers.PaymentSerializer

object ActionSerializers {
    fun forType(type: String): JsonSerializer = when (type) {
        Threeds2Action.ACTION_TYPE -> PaymentSerializer.VARIANT_4
        Threeds2ChallengeAction.ACTION_TYPE -> ComponentSerializer.VARIANT_4
        else -> throw CheckoutException("Action type not found", null)
    }
}

typealias ActionRequest = Action
