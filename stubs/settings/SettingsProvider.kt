// Stands for an unidentified library's settings provider and call handler.
package settings

import callbacks.ResultCallback
import db.ConfigStore
import handlers.CallRequest

interface SettingsProvider {
    fun getConfigStore(): ConfigStore

    fun notifyEmpty(request: CallRequest?, result: ResultCallback)
}
