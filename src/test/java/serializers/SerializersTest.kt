/*
 * Checks PaymentSerializer and ComponentSerializer, whose integer kind selects which model type
 * they read and write, which flag they report, or which behaviour another method runs. Most checks
 * go through roundTrip, which writes a model, reparses the printed text and expects an equal model
 * back, so only what survives as JSON text counts. Other tests cover how createOutput resolves its
 * options, availability checks based on app version, flag lookup through a global FlagStore, and
 * the context-built ComponentSerializer's camera profile, settings, gift card and empty-reply
 * helpers. FlagStore is process-wide, so the flag test clears its entries in a finally block.
 */
package serializers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.CamcorderProfile
import availability.AvailabilityCollector
import callbacks.ResultCallback
import cards.EncryptedCard
import checkout.AvailabilityListener
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.Item
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.components.core.action.Threeds2ChallengeAction
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.redirect.internal.data.model.NativeRedirectResponse
import com.google.android.gms.internal.measurement.FlagStore
import errors.CheckoutException
import errors.SerializationException
import methodconfig.MethodConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import params.SessionParams
import preferences.Settings
import preferences.SettingsRegistry
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SerializersTest {
    /**
     * Serializes the model, reparses the printed text and requires fromJson to return an equal
     * model. Returns the JSON so callers can check individual fields.
     */
    private fun roundTrip(serializer: serialization.JsonSerializer, model: serialization.JsonModel): JSONObject {
        val json = serializer.toJson(model)
        assertEquals(model, serializer.fromJson(JSONObject(json.toString())))
        return json
    }

    /**
     * Returns the thrown exception when it is a T. Any other throwable is rethrown unchanged, and
     * the helper fails when nothing is thrown.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit): T {
        try {
            block()
        } catch (e: Throwable) {
            if (e is T) return e
            throw e
        }
        fail("expected ${T::class.java.simpleName}")
        // Kotlin treats fail as returning normally, so this throw is needed for the function to
        // type-check.
        throw AssertionError()
    }

    @Test
    fun b1_paymentSerializerReadsAndWritesEachKind() {
        // Kind 10 writes ActionComponentData with paymentData first and the details object nested,
        // as the exact string below fixes.
        val action = PaymentSerializer(10).toJson(ActionComponentData("pd", JSONObject().put("MD", "x")))
        assertEquals("""{"paymentData":"pd","details":{"MD":"x"}}""", action.toString())
        assertEquals("x", (PaymentSerializer(10).fromJson(action) as ActionComponentData).details!!.getString("MD"))

        // Kind 11 handles InputDetail and keeps each item's JSON under items.
        val items = roundTrip(PaymentSerializer(11), InputDetail(listOf(Item(JSONObject().put("id", "1")))))
        assertEquals("1", items.getJSONArray("items").getJSONObject(0).getString("id"))

        val data = PaymentComponentData(
            BlikPaymentMethod("blik", "attempt", "777123", null), OrderRequest("psp", "od"), Amount("EUR", 1250),
            storePaymentMethod = true, billingAddress = Address("Paris", "FR", "1", "75001", null, "Rue"),
            installments = Installments("regular", 3), supportNativeRedirect = false
        )
        // Kind 12 writes PaymentComponentData with nested method, amount and address objects.
        val json = roundTrip(PaymentSerializer(12), data)
        assertEquals("777123", json.getJSONObject("paymentMethod").getString("blikCode"))
        assertEquals(1250, json.getJSONObject("amount").getLong("value"))
        assertEquals("Paris", json.getJSONObject("billingAddress").getString("city"))
        // A field that was never set is left out of the output.
        assertFalse(json.has("shopperEmail"))

        // Kind 13 reads and writes NativeRedirectResponse.
        roundTrip(PaymentSerializer(13), NativeRedirectResponse("redirect-result"))
        // VARIANT_4 handles Threeds2Action and keeps its subtype.
        val threeds2 = roundTrip(PaymentSerializer.VARIANT_4, Threeds2Action("threeDS2", "pd", "scheme", "tok", "fingerprint", "auth"))
        assertEquals("fingerprint", threeds2.getString("subtype"))

        // Kind 13 rejects an empty object with SerializationException.
        assertThrows<SerializationException> { PaymentSerializer(13).fromJson(JSONObject()) }
    }

    @Test
    fun b2_componentSerializerReadsAndWritesEachKind() {
        // ComponentSerializer kinds 10 through 13 cover Address, Installments, PaymentMethod and
        // actions.
        roundTrip(ComponentSerializer(10), Address("Paris", "FR", "1", "75001", "IDF", "Rue"))
        roundTrip(ComponentSerializer(11), Installments("revolving", 6))
        val method = PaymentMethod(
            "scheme", "Cards", listOf("visa", "mc"), null, "debit",
            listOf(Issuer(JSONObject().put("id", "i1"))), null, listOf(InputDetail(null)), null
        )
        // Brand order is kept, so index 1 is "mc".
        assertEquals("mc", roundTrip(ComponentSerializer(12), method).getJSONArray("brands").getString(1))

        val challenge = Threeds2ChallengeAction("threeDS2Challenge", "pd", "scheme", "tok")
        val json = ComponentSerializer(13).toJson(challenge)
        // Kind 17 decodes the same action JSON that kind 13 does.
        assertEquals(challenge, ComponentSerializer(13).fromJson(json))
        assertEquals(challenge, ComponentSerializer(17).fromJson(json))
        val fingerprint = Threeds2Action("threeDS2", "pd", null, "tok", "fingerprint", null)
        // A fingerprint action round-trips through the same kind as the challenge action, so kind
        // 13 picks the action class from the JSON.
        assertEquals(fingerprint, ComponentSerializer(13).fromJson(ComponentSerializer(13).toJson(fingerprint)))

        // A type with no matching action class raises CheckoutException with this message.
        val unknown = assertThrows<CheckoutException> { ComponentSerializer(13).fromJson(JSONObject().put("type", "await")) }
        assertEquals("Action type not found", unknown.message)
        // Writing an action whose type is empty also fails.
        assertThrows<CheckoutException> { ComponentSerializer(13).toJson(Threeds2Action("", null, null, null, null, null)) }
    }

    @Test
    fun installmentsNeedAPlanAndDefaultTheirValue() {
        // Only plan is required; a missing value reads as 1.
        assertEquals(Installments("regular", 1), ComponentSerializer(11).fromJson(JSONObject().put("plan", "regular")))
        // A value without a plan is rejected.
        assertThrows<SerializationException> { ComponentSerializer(11).fromJson(JSONObject().put("value", 2)) }
    }

    @Test
    fun b4_createOutputTakesTheSubmitFlagFromOverrideThenMethodThenGlobal() {
        // The global isEnabled is the fallback for the submit button flag.
        val config = CheckoutConfiguration(isEnabled = true)
        val serializer = PaymentSerializer(0)
        // Kind 0 builds component params. With no method configuration, all three flags are true
        // and the given locale is used.
        val bare = serializer.createOutput(config, Locale.FRANCE, null, null)
        assertEquals(Locale.FRANCE, bare.commonParams.locale)
        assertTrue(bare.isSubmitButtonVisible)
        assertTrue(bare.isPinRequired)
        assertTrue(bare.extraFlag)
        config.isEnabled = false
        // Turning the global flag off hides the submit button when nothing more specific is set.
        assertFalse(serializer.createOutput(config, null, null, null).isSubmitButtonVisible)
        // A null locale falls back to the JVM default locale.
        assertEquals(Locale.getDefault(), serializer.createOutput(config, null, null, null).commonParams.locale)

        config.isEnabled = true
        // A giftcard method configuration with both flags false turns off the submit button and
        // the PIN flag, even while the global flag is on.
        config.addConfiguration("giftcard", MethodConfiguration(isEnabled = false, isVisible = false))
        val method = serializer.createOutput(config, Locale.US, null, null)
        assertFalse(method.isSubmitButtonVisible)
        assertFalse(method.isPinRequired)
        // SessionParams(true) takes precedence over the method configuration and shows the submit
        // button again.
        assertTrue(serializer.createOutput(config, Locale.US, SessionParams(true), null).isSubmitButtonVisible)
    }

    /**
     * Records each availability result in call order.
     */
    private class Listener : AvailabilityListener, AvailabilityCollector {
        val results = ArrayList<Pair<Boolean, PaymentMethod?>>()

        override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod?) {
            results += isAvailable to paymentMethod
        }
    }

    /**
     * versionCode is deprecated on PackageInfo, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun installWeChat(apiLevel: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            versionCode = apiLevel
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    @Test
    fun b5_weChatPayIsAvailableOnlyWithANewEnoughWeChatApp() {
        val app = RuntimeEnvironment.getApplication()
        val method = PaymentMethod("wechatpaySDK", null, null, null, null, null, null, null, null)
        val listener = Listener()
        // Kind 8 reports false while the package is missing.
        PaymentSerializer(8).checkAvailability(app, method, CheckoutConfiguration(), listener)
        // Version code 570425344 is still reported unavailable while 570425345 is accepted, so the
        // cut-off lies between them.
        installWeChat(570425344)
        PaymentSerializer(8).checkAvailability(app, method, CheckoutConfiguration(), listener)
        installWeChat(570425345)
        PaymentSerializer(8).checkAvailability(app, method, CheckoutConfiguration(), listener)
        // Kind 9 reports false even with a qualifying app installed.
        PaymentSerializer(9).checkAvailability(app, method, CheckoutConfiguration(), listener)
        // Each result is paired with the same method object that was passed in.
        assertEquals(listOf(false to method, false to method, true to method, false to method), listener.results)
    }

    @Test
    fun b6_zzaReturnsTheFlagEachKindSelects() {
        // Ten flag names; each one is given the value index times 10 below.
        val names = listOf("zzpu.zzd", "zzpr.zzc", "zzqp.zzi", "zzow.zza", "zzqg.zza", "zzqj.zza", "zzrb.zzb", "zzqp.zzh", "zzqp.zze", "zzqs.zza")
        names.forEachIndexed { i, name -> FlagStore.values[name] = i * 10L }
        try {
            // PaymentSerializer kinds 0 to 4 read the first five names, giving 0 to 40. Kind 7
            // returns the same 40 as kind 4.
            assertEquals(listOf(0L, 10L, 20L, 30L, 40L, 40L), listOf(0, 1, 2, 3, 4, 7).map { PaymentSerializer(it).zza() })
            // ComponentSerializer kinds 0 to 4 read names six to ten, giving 50 to 90. The
            // context-built instance also returns 90.
            assertEquals(listOf(50L, 60L, 70L, 80L, 90L, 90L), listOf(0, 1, 2, 3, 4).map { ComponentSerializer(it).zza() } +
                ComponentSerializer(RuntimeEnvironment.getApplication()).zza())
        } finally {
            // FlagStore is global, so its values are cleared even when an assertion fails.
            FlagStore.values.clear()
        }
    }

    @Test
    fun b7_componentSerializerServesProfilesSettingsGiftCardsAndEmptyReplies() {
        val serializer = ComponentSerializer(RuntimeEnvironment.getApplication())
        // Registers a 1280 by 720 profile for camera 0 only.
        val profile = ShadowCamcorderProfile.createProfile(1000, CamcorderProfile.QUALITY_720P, 2, 2, 2000000, 30, 1280, 720, 3, 128000, 44100, 2)
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, profile)
        assertTrue(serializer.hasCamcorderProfile(0, CamcorderProfile.QUALITY_720P))
        // Camera 1 has no registered profile, so the check is false.
        assertFalse(serializer.hasCamcorderProfile(1, CamcorderProfile.QUALITY_720P))
        assertEquals(1280, serializer.getCamcorderProfile(0, CamcorderProfile.QUALITY_720P).videoFrameWidth)

        assertSame(stores.ConfigStores.DEFAULT, serializer.getConfigStore())
        val defaults = serializer.getCurrentSettings()
        // With nothing registered, each call returns a new settings object.
        assertNotSame(defaults, serializer.getCurrentSettings())
        val registered = Settings(mapOf("k" to 1))
        // Once settings are registered for the current thread, that exact instance is returned.
        SettingsRegistry.register(Thread.currentThread(), registered)
        assertSame(registered, serializer.getCurrentSettings())

        val method = PaymentMethod("mealVoucher_FR_groupeup", null, null, null, null, null, null, null, null)
        // For type mealVoucher_FR_groupeup, the card's type becomes mealVoucher_FR and the full
        // type is kept as the last field. The encrypted card fields and the reference sit in
        // between.
        val card = serializer.createGiftCard(method, EncryptedCard("n", "c", "m", "y"), "ref")
        assertEquals(GiftCardPaymentMethod("mealVoucher_FR", "ref", "n", "c", "m", "y", "mealVoucher_FR_groupeup"), card)

        val replies = ArrayList<Any?>()
        // notifyEmpty completes the callback once, with null.
        serializer.notifyEmpty(null, object : ResultCallback {
            override fun complete(result: Any?) {
                replies += result
            }
        })
        assertEquals(listOf(null), replies)
    }
}
