// Stands for the Flutter checkout plugin's component callbacks: they report a component's events to Dart through the ComponentMessenger.
package base

import adapters.CallbackAdapter
import checkout.model.ComponentCommunicationType
import checkout.model.ComponentMessage
import checkout.model.ComponentMessenger
import components.ComponentEvent
import components.ComponentState
import results.ResultState

open class BaseComponentCallback(private val messenger: ComponentMessenger, private val componentId: String) {
    open fun onStart(json: ComponentEvent) {
        messenger.send(ComponentMessage(ComponentCommunicationType.ADDITIONAL_DETAILS, componentId, json.data)) {}
    }

    open fun onState(state: ComponentState) {}
}

open class BaseLoadingCallback(messenger: ComponentMessenger, componentId: String, private val listener: CallbackAdapter) :
    BaseComponentCallback(messenger, componentId) {
    open fun showLoading(isLoading: Boolean) {}

    open fun onComplete(result: ResultState) {
        listener.invoke(result)
    }
}
