// Stands for Intercom's Nexus client wrapper; `a` (R8-renamed) connects it with a config, kept as its state.
package io.intercom.android.sdk

import io.intercom.android.nexus.NexusConfig

class NexusWrapper {
    var config: NexusConfig? = null
        private set
    var sendsPresence = false
        private set

    companion object {
        @JvmStatic
        fun a(wrapper: NexusWrapper, config: NexusConfig, sendsPresence: Boolean) {
            wrapper.config = config
            wrapper.sendsPresence = sendsPresence
        }
    }
}
