/*
 * Loads the public key for the configured key id. Failure is logged, reported to the error handler
 * as an API public key error and posted as an event carrying the exception; success stores the key
 * on the owner and pushes a newly built state.
 */
package app.countries

import kotlinx.coroutines.CoroutineScope

import logging.LogLevel
import logging.Logger

import errors.ErrorFactory
import errors.ErrorType

import events.Event

internal suspend fun CoroutineScope.fetchPublicKey(owner: CountriesOwner): Unit =
    with(owner) {
        val result = keyRepository.loadPublicKey(config.settings.keyId)
        result.onFailure {
            // The label makes the log tag come from the coroutine scope's class, not the owner's.
            this@fetchPublicKey.logAt(LogLevel.ERROR) { "Unable to fetch public key" }
            errorHandler.handle(ErrorFactory.create(request.type ?: "", ErrorType.API_PUBLIC_KEY))
            errorEvents.post(Event("Unable to fetch publicKey.", it))
        }.onSuccess {
            this@fetchPublicKey.logAt(LogLevel.DEBUG) { "Public key fetched" }
            publicKey = it
            updateState(buildState())
        }
    }

// Logs with a tag built from the receiver's outer class simple name, without a "Kt" suffix.
private inline fun Any.logAt(
    level: LogLevel,
    message: () -> String,
) {
    if (Logger.logger.isLoggable(level)) {
        val name = javaClass.name
        val outerName = name.substringBefore('$')
        val simpleName = outerName.substringAfterLast('.', outerName)
        val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
        Logger.logger.log(level, tag, message(), null)
    }
}
