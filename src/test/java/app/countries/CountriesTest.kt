/*
 * Builds a card component through ComponentCreator against a local HTTP server that serves public
 * keys, then checks how that component's countries owner handles an emitted country list and a
 * public-key fetch. The server is created and started once per test instance, and the @After
 * method stops it and resets the shared logger level raised by the first test. owner() is the
 * entry point: it points the checkout configuration at the server's random port, builds the
 * component and unwraps its CardDelegate to reach the owner. The tests then call emitCountries and
 * fetchPublicKey and read the session profile, the country service, the owner's state and its
 * error streams.
 */
package app.countries

import androidx.lifecycle.SavedStateHandle
import carddelegate.CardDelegate
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import com.sun.net.httpserver.HttpServer
import common.PaymentComponent
import countrylist.CountryOption
import countryviews.CountryView
import errors.ErrorEvent
import factories.ComponentCreator
import kotlinx.coroutines.runBlocking
import listitems.ViewType
import logging.LogLevel
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import providers.DefaultProvider
import java.net.InetSocketAddress
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CountriesTest {
    // The public-key server knows the keys of test clients and no others.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Binding to port 0 lets the system choose a free port, which owner() later reads from
        // server.address.port.
        createContext("/publicKeys/") { exchange ->
            val keyId = exchange.requestURI.path.substringAfterLast('/')
            // A "test_" id gets JSON whose publicKey is "10001|" plus the id, so "test_KEY" yields
            // "10001|test_KEY"; any other id gets an empty body.
            val body = if (keyId.startsWith("test_")) """{"publicKey":"10001|$keyId"}""".toByteArray() else ByteArray(0)
            // A length of -1 tells HttpServer that no body follows, which goes with the 404; a 200
            // sends the exact byte count.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    // The owner of the card component that ComponentCreator kind 9 builds.
    private fun owner(clientKey: String, locale: Locale): CountriesOwner {
        val settings = CheckoutConfiguration(environment = "http://127.0.0.1:${server.address.port}/", clientKey = clientKey, shopperLocale = locale)
        val method = PaymentMethod("scheme", null, null, null, null, null, null, null, null)
        val component = ComponentCreator(settings, DefaultProvider(null, null), RuntimeEnvironment.getApplication(), method, null, 9)
            .invoke(SavedStateHandle()) as PaymentComponent
        return (component.delegate as CardDelegate).countriesOwner
    }

    @After
    fun stop() {
        // Logger.logger is shared across tests, so the DEBUG level set in the first test is put
        // back to NONE here.
        Logger.logger.minLevel = LogLevel.NONE
        // A delay of 0 stops the server at once.
        server.stop(0)
    }

    @Test
    fun g5_countriesPublicKeyAndCountryViews() = runBlocking {
        // DEBUG is needed so the "New countries emitted" log line checked below gets recorded.
        Logger.logger.minLevel = LogLevel.DEBUG
        val owner = owner("test_KEY", Locale("en", "NL"))
        emitCountries(owner, listOf("DE", "NL", "BE"))
        // The shopper locale en-NL has country NL, so the emitted "NL" entry becomes the profile's
        // country, with its name resolved to "Netherlands".
        assertEquals("NL", owner.session.profile.countryCode)
        assertEquals("Netherlands", owner.session.profile.countryName)
        assertEquals(Locale("en", "NL") to "NL", owner.countryService.let { it.locale to it.countryCode })
        // Only the second entry, NL, is marked selected, matching the locale's country.
        assertEquals(listOf(false, true, false), owner.countries.value.map { (it as CountryOption).isSelected })
        assertTrue(ShadowLog.getLogsForTag("CO.CountriesOwner").any { it.msg == "New countries emitted - countries: 3" })

        fetchPublicKey(owner)
        assertEquals("10001|test_KEY", owner.publicKey)
        // After the fetch the key is held both on the owner and in its state, and the state also
        // carries the selected country "NL".
        assertEquals("10001|test_KEY", owner.state.value!!.publicKey)
        assertEquals("NL", owner.state.value!!.countryCode)

        // A key without the "test_" prefix gets a 404 from the server, which drives the failure
        // path.
        val failing = owner("live_KEY", Locale.ENGLISH)
        fetchPublicKey(failing)
        assertNull(failing.publicKey)
        assertNull(failing.state.value)
        // single() requires exactly one ErrorEvent; zero or several would fail the test.
        val error = failing.errorHandler.events.filterIsInstance<ErrorEvent>().single()
        assertEquals("scheme" to "API_PUBLIC_KEY", error.component to error.type)
        // tryReceive does not suspend, so the error must already be queued on the channel when the
        // fetch returns.
        assertEquals("Unable to fetch publicKey.", failing.errorEvents.channel.tryReceive().getOrThrow().message)

        val context = RuntimeEnvironment.getApplication()
        assertTrue(ItemViewFactory.createView(ViewTypes.Country, context) is CountryView)
        // An anonymous ViewType that the factory does not know must be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { ItemViewFactory.createView(object : ViewType {}, context) }
        // Ending with Unit makes runBlocking, and so the test method, return Unit, as JUnit
        // requires a void test.
        Unit
    }

    @Test
    fun noSelectedCountryLeavesTheProfileAlone() = runBlocking {
        // Locale.ENGLISH has no country, so neither "DE" nor "NL" can be selected.
        val owner = owner("test_KEY", Locale.ENGLISH)
        emitCountries(owner, listOf("DE", "NL"))
        assertNull(owner.session.profile.countryCode)
        assertNull(owner.countryService.countryCode)
        // The list still holds both countries even though none is selected.
        assertEquals(2, owner.countries.value.size)
    }
}
