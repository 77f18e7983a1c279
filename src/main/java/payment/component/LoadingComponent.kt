/*
 * Passes component lifecycle events on to BaseLoadingCallback and runs an extra zero-argument
 * callback at start and at completion. Loading is reported to the messenger as a LOADING message
 * tagged with this component's id.
 */
package payment.component

import adapters.CallbackAdapter
import adapters.ZeroArgReferenceAdapter
import base.BaseLoadingCallback
import checkout.model.ComponentCommunicationType
import checkout.model.ComponentMessage
import checkout.model.ComponentMessenger
import components.ComponentEvent
import io.intercom.android.sdk.survey.block.o_2
import results.ResultState

internal class LoadingComponent(
    private val dispatcher: ComponentMessenger,
    private val componentId: String,
    listener: CallbackAdapter,
    private val callback: ZeroArgReferenceAdapter
) : BaseLoadingCallback(
    dispatcher,
    componentId,
    listener
) {
    override fun onStart(json: ComponentEvent) {
        // The callback runs before the base handling, both here and in onComplete.
        callback.invoke()
        super.onStart(json)
    }

    // Always reports the loading state, whatever the flag says
    override fun showLoading(isLoading: Boolean) {
        val message = ComponentMessage(
            ComponentCommunicationType.LOADING,
            componentId
        )
        dispatcher.send(
            message,
            o_2(10)
        )
    }

    override fun onComplete(result: ResultState) {
        callback.invoke()
        super.onComplete(result)
    }
}
