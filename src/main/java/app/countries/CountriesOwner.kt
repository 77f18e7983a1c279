package app.countries

import addresses.AddressRepository
import analytics.AnalyticsManager
import events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import remote.ServiceHolder
import java.util.Locale

/**
 * A payment form's country and public-key state: its configuration, the shopper's profile, the
 * services it talks to (the card's address repository, public-key repository and analytics
 * manager), and the state rebuilt from them.
 */
class CountriesOwner(
    val config: Config,
    val session: Session,
    val countryService: AddressRepository,
    val keyRepository: ServiceHolder,
    val errorHandler: AnalyticsManager,
    val request: Request,
    private val scope: CoroutineScope,
) {
    class Settings(val locale: Locale, val keyId: String)
    class Config(val settings: Settings, val selectedCountry: String?)
    class Profile(var countryCode: String? = null, var countryName: String? = null)
    class Session(val profile: Profile)
    class Request(val type: String?)
    class State(val publicKey: String?, val countryCode: String?)

    class ErrorEvents {
        val channel = Channel<Event>(Channel.BUFFERED)

        fun post(event: Event) {
            channel.trySend(event)
        }
    }

    val errorEvents = ErrorEvents()
    val countries = MutableStateFlow<List<Any>>(emptyList())
    val state = MutableStateFlow<State?>(null)
    var publicKey: String? = null

    fun viewScope(): CoroutineScope = scope

    fun showCountries(list: List<Any>) {
        countries.value = list
    }

    fun buildState() = State(publicKey, session.profile.countryCode)

    fun updateState(newState: State) {
        state.value = newState
    }
}
