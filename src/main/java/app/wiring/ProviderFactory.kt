package app.wiring

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Provider whose created object is chosen by [caseId].
 */
class ProviderFactory(
    val firstProvider: Cf.d_2,
    val secondProvider: Cf.d_2,
    val thirdProvider: Cf.d_2,
    val caseId: Int
) : Cf.b_2 {
    override fun get(): Any? {
        return when (caseId) {
            // The three providers must supply a Context, a CoroutineContext and a SessionDataSerializer in
            // that order, or the casts fail. DispatchingFunction case 0 supplies the corruption
            // fallback.
            0 -> {
                val context = firstProvider.get() as Context
                val backgroundDispatcher = secondProvider.get() as CoroutineContext
                val serializer = thirdProvider.get() as SessionDataSerializer
                val corruptionHandler =
                    lg.g_2(
                        DispatchingFunction(serializer, 0),
                        14
                    )
                SessionRepository.create(
                    serializer,
                    corruptionHandler,
                    CoroutineScope(backgroundDispatcher),
                    SessionDataFileProducer(context, 1)
                )
            }
            else -> {
                // Every caseId other than 0 builds Df.r_2. Here the provider order is dispatcher,
                // EventLogger and U2.i_2.
                val uiDispatcher = firstProvider.get() as CoroutineContext
                val eventGDTLogger = secondProvider.get() as EventLogger
                val dataStore = thirdProvider.get() as U2.i_2
                Df.r_2(
                    uiDispatcher,
                    eventGDTLogger,
                    dataStore
                )
            }
        }
    }
}
