/*
 * Tests PlatformAdapter, whose first constructor argument selects a JSON model to read and write.
 * The same class also carries several platform operations: DataMatrix image encoding, an empty
 * sample stream, codec creation, key-pair generator lookup, sign-out task mapping, typeface
 * selection and path moves. JSON kinds are checked by round-tripping a model through toJson and
 * fromJson and then reading a few keys. The encoder is checked by decoding its image with ZXing's
 * DataMatrix decoder. The other operations use an adapter built with kind 0 and are checked
 * against Robolectric shadows or plain platform objects.
 */
package app.codec

import android.graphics.Typeface
import android.media.MediaFormat
import auth.AuthException
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import codecwrapper.MediaCodecWrapper
import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintRequest
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackInfo
import com.adyen.checkout.components.core.internal.data.model.PublicKeyResponse
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PayByBankPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.SevenElevenPaymentMethod
import com.adyen.checkout.core.internal.data.model.EmptyResponse
import com.adyen.checkout.googlepay.ShippingAddressParameters
import com.adyen.checkout.sessions.core.internal.data.model.SessionDetailsRequest
import com.adyen.checkout.sessions.core.internal.data.model.SessionPaymentsRequest
import com.google.android.gms.tasks.Tasks
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.decoder.Decoder
import config.CodecConfig
import decoder.FormatHolder
import fonts.FontFamily
import fonts.FontStyle
import image.EncodedImage
import input.ReadBuffer
import mediacodec.CodecInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import serialization.JsonModel
import session.CryptoSession
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.util.EnumMap

@RunWith(RobolectricTestRunner::class)
class PlatformAdapterTest {
    private fun roundTrip(kind: Int, model: JsonModel): JSONObject {
        // A fresh adapter is used for each direction, and the JSON is reparsed from its text, so
        // only what survives serialization is compared.
        val json = PlatformAdapter(kind, 0).toJson(model)
        assertEquals(model, PlatformAdapter(kind, 0).fromJson(JSONObject(json.toString())))
        return json
    }

    /**
     * Returns the thrown exception so callers can check its type. A block that completes normally
     * fails the test.
     */
    private fun refused(block: () -> Unit): Throwable {
        try {
            block()
        } catch (e: Exception) {
            return e
        }
        fail("not refused")
        // fail is not known to Kotlin to never return, so this throw lets the function compile
        // with a non-null return type.
        throw AssertionError()
    }

    @Test
    fun b3_platformAdapterReadsAndWritesEachKind() {
        // Kind 4 writes the fingerprint under the fingerprintResult key.
        assertEquals("fp", roundTrip(4, SubmitFingerprintRequest("fp", "pd")).getString("fingerprintResult"))
        val info = AnalyticsTrackInfo("id-1", 17L, "card", "rendered", null, false, "visa", null, null, null, mapOf("k" to "v"))
        val infoJson = roundTrip(6, info)
        assertEquals("id-1", infoJson.getString("id"))
        // Kind 6 writes the config map as a nested JSON object.
        assertEquals("v", infoJson.getJSONObject("configData").getString("k"))
        roundTrip(7, PublicKeyResponse("key"))
        roundTrip(12, SessionDetailsRequest("sd", "pd", null))
        val payments = roundTrip(13, SessionPaymentsRequest("sd", PaymentComponentData(EntercashPaymentMethod("entercash", "a", "i"), null, Amount("EUR", 5))))
        // Kind 13 writes the amount as a nested object whose value is a long.
        assertEquals(listOf("sd", 5L), listOf(payments.getString("sessionData"), payments.getJSONObject("amount").getLong("value")))
        roundTrip(15, BlikPaymentMethod("blik", "a", "123456", null))
        roundTrip(16, EntercashPaymentMethod("entercash", "a", "i"))
        roundTrip(17, MolpayPaymentMethod("molpay_ebanking_fpx_MY", null, "i"))
        roundTrip(18, PayByBankPaymentMethod("paybybank", "a", null))
        roundTrip(19, SevenElevenPaymentMethod("econtext_seven_eleven", "a", "F", "L", "123", "e@x"))
        // Kind 23 writes an empty response as an empty object.
        assertEquals("{}", PlatformAdapter(23, 0).toJson(EmptyResponse()).toString())
        val shipping = ShippingAddressParameters(listOf("NL", "DE"), true)
        // Uses the one-argument constructor and compares without reparsing.
        assertEquals(shipping, PlatformAdapter(8).fromJson(PlatformAdapter(8).toJson(shipping)))
        // Kind 2 reads an empty object as a null country list and false.
        assertEquals(ShippingAddressParameters(null, false), PlatformAdapter(2, 0).fromJson(JSONObject()))
    }

    @Test
    fun analyticsInfoNeedsItsId() {
        // Reading kind 6 JSON that has no id fails with the serialization exception.
        assertTrue(refused { PlatformAdapter(6, 0).fromJson(JSONObject().put("type", "x")) } is errors.SerializationException)
    }

    /** Reads the module grid back from the image and decodes it with ZXing's DataMatrix decoder. */
    private fun decode(image: EncodedImage): String {
        // Pixels are stored row by row, and a value of 1 means dark.
        fun dark(x: Int, y: Int) = image.pixels[y * image.width + x] == 1
        val dark = (0 until image.height).flatMap { y -> (0 until image.width).filter { dark(it, y) }.map { it to y } }
        val left = dark.minOf { it.first }
        val top = dark.minOf { it.second }
        val width = dark.maxOf { it.first } - left + 1
        val height = dark.maxOf { it.second } - top + 1
        // The top edge of a DataMatrix symbol alternates dark and light modules, starting with
        // dark. The first dark run on the top row of the bounding box is therefore one module
        // wide, which gives the pixel scale.
        val scale = (left until left + width).takeWhile { dark(it, top) }.size
        val modules = BitMatrix(width / scale, height / scale)
        for (y in 0 until height / scale) for (x in 0 until width / scale) {
            // Samples the centre pixel of each module so edge pixels cannot flip a bit.
            if (dark(left + x * scale + scale / 2, top + y * scale + scale / 2)) modules.set(x, y)
        }
        return Decoder().decode(modules).text
    }

    private fun encode(text: String, format: BarcodeFormat = BarcodeFormat.DATA_MATRIX) =
        PlatformAdapter(0, 0).encodeDataMatrix(text, format, EnumMap(EncodeHintType::class.java))

    @Test
    fun c1_dataMatrixImageEncodesTheText() {
        val image = encode("Order 12345678, ref AB-9")
        // For this text the encoder returns a 200 by 200 image.
        assertEquals(listOf(200, 200), listOf(image.width, image.height))
        assertEquals("Order 12345678, ref AB-9", decode(image))
        // Empty text and any format other than DATA_MATRIX are both rejected.
        assertTrue(refused { encode("") } is IllegalArgumentException)
        assertTrue(refused { encode("abc", BarcodeFormat.QR_CODE) } is IllegalArgumentException)
    }

    @Test
    fun dataMatrixHandlesLongTextAndMacroHeaders() {
        // Sixty items plus a non-ASCII character force a larger symbol and a non-ASCII encoding
        // path.
        val long = (1..60).joinToString(" ") { "item$it" } + " é"
        assertEquals(long, decode(encode(long)))
        val macro = "[)>\u001E05\u001DPART-42\u001E\u0004"
        // Text framed with this header and trailer must decode back to exactly the same string.
        assertEquals(macro, decode(encode(macro)))
        // The same characters appearing mid-text are treated as plain text.
        assertEquals("plain[)>", decode(encode("plain[)>")))
    }

    @Test
    fun c2_emptySampleStreamIsReadyAndAtItsEnd() {
        val stream = PlatformAdapter(0, 0)
        val holder = FormatHolder()
        assertTrue(stream.isReady())
        assertEquals(0, stream.getBufferedCount(1_000L))
        // An empty stream reports -4 from readData and sets flags to 4 in the holder. It also
        // reports ready with nothing buffered.
        assertEquals(-4, stream.readData(ReadBuffer(), holder, 0))
        assertEquals(4, holder.flags)
        // Timestamps pass through unchanged.
        assertEquals(42L, stream.adjustTimestamp(42L))
    }

    @Test
    fun c3_codecFactoryCreatesConfiguresAndStartsTheCodec() {
        val configuredFlags = ArrayList<Int>()
        // Registers a Robolectric decoder under this name and records the flags each configure
        // call receives.
        ShadowMediaCodec.addDecoder("test.avc", ShadowMediaCodec.CodecConfig(1024, 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) {}

            override fun onConfigured(format: MediaFormat, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                configuredFlags += flags
            }
        }))
        val format = MediaFormat.createVideoFormat("video/avc", 320, 240)
        val session = CryptoSession()
        val detached = PlatformAdapter(0, 0).createRenderer(CodecConfig(CodecInfo("test.avc", true), format, null, null, session))
        assertEquals("test.avc", (detached as MediaCodecWrapper).codec.name)
        assertSame(session, detached.session)
        // A CodecInfo built with true leads to configure flags 8, and one built with false leads
        // to 0, in call order.
        PlatformAdapter(0, 0).createRenderer(CodecConfig(CodecInfo("test.avc", false), format, null, null, session))
        assertEquals(listOf(8, 0), configuredFlags)
        // A session that is not a CryptoSession fails the cast.
        assertTrue(refused { PlatformAdapter(0, 0).createRenderer(CodecConfig(CodecInfo("test.avc", false), format, null, null, "x")) } is ClassCastException)
    }

    @Test
    fun c4_keyPairGeneratorForAlgorithmAndProvider() {
        val provider = KeyPairGenerator.getInstance("RSA").provider
        // Uses the provider of a default RSA generator, so a generator for that provider must
        // exist.
        val generator = PlatformAdapter(0, 0).createKeyPairGenerator("RSA", provider) as KeyPairGenerator
        assertEquals(listOf("RSA", provider), listOf(generator.algorithm, generator.provider))
        assertEquals("EC", (PlatformAdapter(0, 0).createKeyPairGenerator("EC", null) as KeyPairGenerator).algorithm)
        // An unknown algorithm name fails with the platform's NoSuchAlgorithmException.
        assertTrue(refused { PlatformAdapter(0, 0).createKeyPairGenerator("NOPE", null) } is NoSuchAlgorithmException)
    }

    @Test
    fun c5_signOutFailureBecomesSuccessfulNull() {
        val adapter = PlatformAdapter(0, 0)
        // A failed task whose error code is the sign-out one becomes a new successful task with a
        // null result.
        val signedOut = adapter.then(Tasks.forException(AuthException("ERROR_INTERNAL_SUCCESS_SIGN_OUT", "out"))) as com.google.android.gms.tasks.Task<*>
        assertTrue(signedOut.isSuccessful)
        assertNull(signedOut.result)
        val other = Tasks.forException<Any>(AuthException("ERROR_USER_DISABLED", "no"))
        // Any other failure, and any successful task, is returned as the same task instance.
        assertSame(other, adapter.then(other))
        val done = Tasks.forResult<Any>("user")
        assertSame(done, adapter.then(done))
    }

    @Test
    fun c6_platformTypefacesByStyleAndFamily() {
        val adapter = PlatformAdapter(0, 0)
        assertSame(Typeface.DEFAULT, adapter.getDefaultTypeface(FontStyle.DEFAULT_FAMILY, 0))
        // Weight 700 with italic flag 1 gives a bold italic typeface.
        assertEquals(Typeface.BOLD_ITALIC, adapter.getDefaultTypeface(FontStyle(700), 1).style)
        val light = adapter.createTypeface(FontFamily("sans-serif"), FontStyle(300), 0)!!
        // Weight 300 in sans-serif selects the light family variant, while weight 400 in serif
        // keeps the family name.
        assertEquals("sans-serif-light", shadowOf(light).fontDescription.familyName)
        val plain = adapter.createTypeface(FontFamily("serif"), FontStyle(400), 0)!!
        assertEquals("serif", shadowOf(plain).fontDescription.familyName)
    }

    @Test
    fun c7_moveToHandsThePointToTheSink() {
        val points = ArrayList<Pair<Float, Float>>()
        PlatformAdapter(0, 0).moveTo(3f, 4f, 5f, object : PathSink {
            override fun addPoint(x: Float, y: Float) {
                points += x to y
            }
        })
        // Of the three floats, only the first two reach the sink, as a single point.
        assertEquals(listOf(3f to 4f), points)
    }
}
