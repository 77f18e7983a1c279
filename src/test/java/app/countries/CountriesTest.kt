package app.countries

import countrylist.CountryOption
import countryviews.CountryView
import errors.ErrorEvent
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import listitems.ViewType
import logging.LogLevel
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CountriesTest {
    private val selected = ArrayList<String>()
    private val errors = ArrayList<ErrorEvent>()
    private var keyResult: Result<String> = Result.success("")

    private fun owner(selectedCountry: String?, type: String? = "card") = CountriesOwner(
        CountriesOwner.Config(CountriesOwner.Settings(Locale.ENGLISH, "key-1"), selectedCountry),
        CountriesOwner.Session(CountriesOwner.Profile()),
        object : CountriesOwner.CountryService {
            override fun selectCountry(locale: Locale, code: String, scope: CoroutineScope) { selected.add("$locale/$code") }
        },
        object : CountriesOwner.KeyRepository {
            override suspend fun loadPublicKey(keyId: String) = keyResult.map { "$keyId:$it" }
        },
        { errors.add(it) },
        CountriesOwner.Request(type),
        CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined),
    )

    @After
    fun quietLogger() {
        Logger.logger.minLevel = LogLevel.NONE
    }

    @Test
    fun g5_countriesPublicKeyAndCountryViews() = runBlocking {
        Logger.logger.minLevel = LogLevel.DEBUG
        val owner = owner("NL")
        emitCountries(owner, listOf("DE", "NL"))
        assertEquals("NL", owner.session.profile.countryCode)
        assertEquals("Netherlands", owner.session.profile.countryName)
        assertEquals(listOf("en/NL"), selected)
        assertEquals(listOf(false, true), owner.countries.value.map { (it as CountryOption).isSelected })
        assertTrue(ShadowLog.getLogsForTag("CO.CountriesOwner").any { it.msg == "New countries emitted - countries: 2" })

        keyResult = Result.success("abc")
        fetchPublicKey(owner)
        assertEquals("key-1:abc", owner.publicKey)
        assertEquals("key-1:abc", owner.state.value!!.publicKey)
        assertEquals("NL", owner.state.value!!.countryCode)

        val failure = IllegalStateException("offline")
        keyResult = Result.failure(failure)
        val failing = owner(null, type = null)
        fetchPublicKey(failing)
        assertNull(failing.publicKey)
        assertEquals("" to ErrorType.API_PUBLIC_KEY, errors.single().let { it.component to it.type })
        val event = failing.errorEvents.channel.tryReceive().getOrThrow()
        assertEquals("Unable to fetch publicKey.", event.message)
        assertSame(failure, event.cause)

        val context = RuntimeEnvironment.getApplication()
        assertTrue(ItemViewFactory.createView(ViewTypes.Country, context) is CountryView)
        assertThrows(IllegalArgumentException::class.java) { ItemViewFactory.createView(object : ViewType {}, context) }
        Unit
    }

    @Test
    fun noSelectedCountryLeavesTheProfileAlone() = runBlocking {
        val owner = owner("FR")
        emitCountries(owner, listOf("DE"))
        assertNull(owner.session.profile.countryCode)
        assertTrue(selected.isEmpty())
        assertEquals(1, owner.countries.value.size)
    }
}
