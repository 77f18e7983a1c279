/*
 * Collects several unrelated platform hooks in one class: a sample stream that reports a fixed
 * state, a media codec factory, a key-pair generator factory, typeface lookup, a task
 * continuation, a two-way JSON serializer for payment and session models, and a DATA_MATRIX
 * barcode renderer. The field kind is fixed at construction and picks the model that fromJson and
 * toJson handle, so each instance serializes one model type and both directions use the same
 * branch. Barcode encoding takes input text through mode encoders into codewords, then adds
 * padding and error correction, places the modules diagonally, adds region borders and scales the
 * result into a pixel image. The companion helpers build typefaces and codecs for the instance
 * methods.
 */
package app.codec

import playback.SampleStream
import mediacodec.CodecFactory
import mediacodec.CodecInfo
import mediacodec.CodecRenderer
import matrix.BitMatrix
import streams.StreamFactory
import session.CryptoSession
import codecwrapper.MediaCodecWrapper
import resources.ResourceLoader
import resources.ResourceProvider
import helpers.JsonHelper
import fonts.FontFamily
import fonts.FontFlags
import fonts.FontStyle
import fonts.TypefaceProvider
import barcode.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import messaging.MessageListener
import keys.KeyPairFactory
import errors.SerializationException
import auth.AuthException
import serialization.JsonModel
import serialization.JsonSerializer
import jsonutil.JsonFields
import modelutil.SerializerUtils
import placement.CodewordPlacer
import image.EncodedImage
import datamatrix.Encoder
import datamatrix.EncoderContext
import datamatrix.ErrorCorrection
import datamatrix.ModeEncoder
import datamatrix.SymbolInfo
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import encoding.C40Encoder
import binary.Base256Encoder
import modes.EdifactEncoder
import modes.TextEncoder
import input.ReadBuffer
import decoder.FormatHolder
import config.CodecConfig
import platform.BuildVersion

import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Trace
import android.view.Surface
import android.support.v4.media.session.a_2

import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintRequest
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
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.IOException
import java.io.Serializable
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.EnumMap
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

// Implements several unrelated interfaces in one class; [kind] selects the JSON model
// handled by toJson and fromJson.
open class PlatformAdapter : SampleStream,
                        JsonSerializer,
                        CodecFactory,
                        StreamFactory,
                        ResourceProvider,
                        MessageListener,
                        Continuation<Any, Any>,
                        KeyPairFactory,
                        TypefaceProvider,
                        BarcodeEncoder
{
    // Chooses the branch in fromJson and toJson. The one-argument constructor always stores 8,
    // which no branch lists, so such an instance handles ShippingAddressParameters through the
    // else branch.
    val kind: Int

    // kind is 8 whatever value is given; value only drives the computation below. An inverse
    // modulo 2^32 exists only when value is odd; for an even value the steps still run but give no
    // inverse.
    constructor(value: Int) {
        this.kind = 8

        // Precomputes multiply-mod results for the bit lengths below value - 2; the table is not kept.
        val products = HashMap<Int, Int>()
        val limit = value - 2
        // Number of significant bits in limit; e.g. value 1000 gives limit 998 and bitLength 10,
        // so the loop runs i = 1..9.
        val bitLength = 32 - Integer.numberOfLeadingZeros(limit)
        val negated = -value
        // Newton iterations toward the inverse of -value modulo 2^32
        var inverse = (2 - negated * negated) * negated
        inverse = (2 - negated * inverse) * inverse
        inverse = (2 - negated * inverse) * inverse
        inverse = (2 - negated * inverse) * inverse
        for (i in 1 until bitLength) {
            // Entries are added only for bit counts of 64 or more; with value 1000 the powers 64,
            // 128 and 256 (i = 7, 8, 9) qualify.
            val power = 1 shl (i - 1)
            if (power >= 64 && !products.containsKey(power)) {
                products[power] = multiplyMod(value, inverse, power)
            }
            var mask = 1 shl i
            // When bit i of limit is set, the bits below it form lowBits; for limit 998 and i = 7,
            // mask 127 gives lowBits 102, which is also stored. containsKey makes each count
            // computed at most once.
            if ((limit and mask) != 0) {
                mask--
                val lowBits = mask and limit
                if (lowBits >= 64 && !products.containsKey(lowBits)) {
                    products[lowBits] = multiplyMod(value, inverse, lowBits)
                }
            }
        }
    }

    // Stores kind as given, so any branch of fromJson and toJson can be selected.
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    // The stream members give fixed answers: always ready, nothing buffered, timestamps passed
    // through unchanged, and release and reset do nothing.
    override fun isReady(): Boolean = true
    override fun getBufferedCount(timeUs: Long): Int = 0
    override fun adjustTimestamp(timestamp: Long): Long = timestamp
    override fun release() {}
    // Every call sets holder.flags to 4 and returns -4, whatever buffer and readFlags hold.
    override fun readData(buffer: ReadBuffer, holder: FormatHolder, readFlags: Int): Int {
        holder.flags = 4
        return -4
    }

    override fun reset() {}

    override fun supportsFeature(feature: Int): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun createRenderer(config: CodecConfig): CodecRenderer {
        // Declared outside the try so the catch blocks can release a codec that was created but
        // failed in configure or start; it stays null if createCodec itself throws.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)

            Trace.beginSection("configureCodec")
            // The config fields are cast here; a value of another type throws ClassCastException,
            // a RuntimeException, so a codec already created is still released.
            val surface = config.surface as Surface?
            // Extra configure flag (8), only without an output surface on API 35 and later
            val flags = if (surface == null && (config.info as CodecInfo).isSecureRequired && BuildVersion.SDK_INT >= 35) 8 else 0
            // MediaCodec must be configured before start; surface and crypto may both be null.
            codec.configure(config.format as MediaFormat, surface, config.crypto as MediaCrypto?, flags)
            Trace.endSection()

            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()

            // On success the codec is not released here; the returned wrapper holds it together
            // with the session.
            return MediaCodecWrapper(codec, config.session as CryptoSession)
        } catch (e: IOException) {
            // Releasing before rethrowing frees the codec; callers still see the original
            // exception.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any {
        // A null provider uses the default provider search; otherwise only the given provider is
        // asked, and an algorithm it lacks throws NoSuchAlgorithmException.
        return if (provider == null) {
            KeyPairGenerator.getInstance(algorithm)
        } else {
            KeyPairGenerator.getInstance(algorithm, provider)
        }
    }

    // Returns null for every type, so callers get no loader from this class.
    override fun getLoader(type: Int): ResourceLoader? {
        return null
    }

    override fun onMessage(type: Int, serializable: Serializable?) {}

    /**
     * Turns a failed task whose [AuthException] has the code "ERROR_INTERNAL_SUCCESS_SIGN_OUT"
     * into a successful task with a null result; any other task is returned unchanged.
     */
    override fun then(task: Task<Any>): Any? {
        val exception = task.exception
        // Both checks are needed: a successful task has no exception, and only an AuthException
        // carries the code compared here.
        return if (!task.isSuccessful && exception is AuthException && exception.code == "ERROR_INTERNAL_SUCCESS_SIGN_OUT") {
            Tasks.forResult(null)
        } else {
            task
        }
    }

    // Each branch reads the same keys that the matching branch of toJson writes, so a model
    // written by one instance with a given kind reads back through another instance with the same
    // kind.
    override fun fromJson(jsonObject: JSONObject): JsonModel {
        return when (this.kind) {
        4 -> {
            try {
                val encodedFingerprint = JsonFields.optString("fingerprintResult", jsonObject)
                val paymentData = JsonFields.optString("paymentData", jsonObject)
                SubmitFingerprintRequest(encodedFingerprint, paymentData)
            } catch (e: JSONException) {
                throw SerializationException(SubmitFingerprintRequest::class.java, e)
            }
        }
        6 -> {
            try {
                // id is read with getString, so a missing id throws JSONException and the whole
                // read fails; every other field here goes through the optional readers.
                val id = jsonObject.getString("id")
                val timestamp = JsonFields.optLong("timestamp", jsonObject)
                val component = JsonFields.optString("component", jsonObject)
                val type = JsonFields.optString("type", jsonObject)
                val target = JsonFields.optString("target", jsonObject)
                val isStoredPaymentMethod =
                    JsonFields.optBoolean("isStoredPaymentMethod", jsonObject)
                val brand = JsonFields.optString("brand", jsonObject)
                val issuer = JsonFields.optString("issuer", jsonObject)
                val validationErrorCode =
                    JsonFields.optString("validationErrorCode", jsonObject)
                val validationErrorMessage =
                    JsonFields.optString("validationErrorMessage", jsonObject)
                // configData is read as a map; toJson writes it back as a nested JSONObject.
                val configData = JsonFields.optMap("configData", jsonObject)
                AnalyticsTrackInfo(
                    id,
                    timestamp,
                    component,
                    type,
                    target,
                    isStoredPaymentMethod,
                    brand,
                    issuer,
                    validationErrorCode,
                    validationErrorMessage,
                    configData
                )
            } catch (e: JSONException) {
                throw SerializationException(AnalyticsTrackInfo::class.java, e)
            }
        }
        7 -> {
            try {
                val publicKey = JsonFields.optString("publicKey", jsonObject)
                // A null from optString becomes "", so the response always carries a string.
                PublicKeyResponse(publicKey ?: "")
            } catch (e: JSONException) {
                throw SerializationException(PublicKeyResponse::class.java, e)
            }
        }
        12 -> {
            try {
                val sessionData = JsonFields.optString("sessionData", jsonObject)
                val paymentData = JsonFields.optString("paymentData", jsonObject)
                // details stays a raw JSONObject and is null when the key is absent or not an
                // object.
                val details = jsonObject.optJSONObject("details")
                SessionDetailsRequest(sessionData ?: "", paymentData, details)
            } catch (e: JSONException) {
                throw SerializationException(SessionDetailsRequest::class.java, e)
            }
        }
        13 -> {
            try {
                val sessionData = JsonFields.optString("sessionData", jsonObject)
                // PaymentComponentData is read from the same top-level object as sessionData, not
                // from a nested key; toJson mirrors this by adding sessionData into the serialized
                // payment data.
                val paymentComponentData =
                    SerializerUtils.deserializeModel(jsonObject, PaymentComponentData.SERIALIZER) as PaymentComponentData<*>
                SessionPaymentsRequest(sessionData ?: "", paymentComponentData)
            } catch (e: JSONException) {
                throw SerializationException(SessionPaymentsRequest::class.java, e)
            }
        }
        15 -> {
            // Branches 15 to 19 have no try block, so an exception from these reads reaches the
            // caller as it is.
            val type = JsonFields.optString("type", jsonObject)
            val checkoutAttemptId = JsonFields.optString("checkoutAttemptId", jsonObject)
            val blikCode = JsonFields.optString("blikCode", jsonObject)
            val storedPaymentMethodId =
                JsonFields.optString("storedPaymentMethodId", jsonObject)
            BlikPaymentMethod(type, checkoutAttemptId, blikCode, storedPaymentMethodId)
        }
        16 -> {
            val type = JsonFields.optString("type", jsonObject)
            val checkoutAttemptId = JsonFields.optString("checkoutAttemptId", jsonObject)
            val issuer = JsonFields.optString("issuer", jsonObject)
            EntercashPaymentMethod(type, checkoutAttemptId, issuer)
        }
        17 -> {
            val type = JsonFields.optString("type", jsonObject)
            val checkoutAttemptId = JsonFields.optString("checkoutAttemptId", jsonObject)
            val issuer = JsonFields.optString("issuer", jsonObject)
            MolpayPaymentMethod(type, checkoutAttemptId, issuer)
        }
        18 -> {
            val type = JsonFields.optString("type", jsonObject)
            val checkoutAttemptId = JsonFields.optString("checkoutAttemptId", jsonObject)
            val issuer = JsonFields.optString("issuer", jsonObject)
            PayByBankPaymentMethod(type, checkoutAttemptId, issuer)
        }
        19 -> {
            val type = JsonFields.optString("type", jsonObject)
            val checkoutAttemptId = JsonFields.optString("checkoutAttemptId", jsonObject)
            val firstName = JsonFields.optString("firstName", jsonObject)
            val lastName = JsonFields.optString("lastName", jsonObject)
            val telephoneNumber = JsonFields.optString("telephoneNumber", jsonObject)
            val shopperEmail = JsonFields.optString("shopperEmail", jsonObject)
            SevenElevenPaymentMethod(
                type,
                checkoutAttemptId,
                firstName,
                lastName,
                telephoneNumber,
                shopperEmail
            )
        }
        // Returns a new EmptyResponse without reading jsonObject.
        23 -> EmptyResponse()
        else -> {
            // Any kind not listed, including 8 from the one-argument constructor, reads
            // ShippingAddressParameters; a missing phoneNumberRequired becomes false.
            ShippingAddressParameters(
                JsonHelper.fromJsonArray(jsonObject.optJSONArray("allowedCountryCodes"))
                ,JsonFields.optBoolean("phoneNumberRequired", jsonObject) ?: false)
        }
        }
    }
    // modelObject must be the class its branch casts to; otherwise the cast throws
    // ClassCastException, which is not wrapped, since the catch blocks take only JSONException.
    override fun toJson(modelObject: JsonModel): JSONObject {
        return when (this.kind) {
        4 -> {
            try {
                JSONObject().apply {
                    val submitFingerprintRequest = modelObject as SubmitFingerprintRequest
                    // putOpt leaves out null values, so absent fields are omitted instead of being
                    // written as null.
                    putOpt("fingerprintResult", submitFingerprintRequest.encodedFingerprint)
                    putOpt("paymentData", submitFingerprintRequest.paymentData)
                }
            } catch (e: JSONException) {
                throw SerializationException(SubmitFingerprintRequest::class.java, e)
            }
        }
        6 -> {
            val info = modelObject as AnalyticsTrackInfo
            try {
                JSONObject().apply {
                    // Only id uses put while the rest use putOpt, matching fromJson, where only id
                    // is required.
                    put("id", info.id)
                    putOpt("timestamp", info.timestamp)
                    putOpt("component", info.component)
                    putOpt("type", info.type)
                    putOpt("target", info.target)
                    putOpt("isStoredPaymentMethod", info.isStoredPaymentMethod)
                    putOpt("brand", info.brand)
                    putOpt("issuer", info.issuer)
                    putOpt("validationErrorCode", info.validationErrorCode)
                    putOpt("validationErrorMessage", info.validationErrorMessage)
                    // The map is wrapped in a JSONObject so it nests as an object; a null map is
                    // left out.
                    putOpt("configData", info.configData?.let { JSONObject(it) })
                }
            } catch (e: JSONException) {
                throw SerializationException(AnalyticsTrackInfo::class.java, e)
            }
        }
        7 -> {
            try {
                JSONObject().apply {
                    val publicKeyResponse = modelObject as PublicKeyResponse
                    putOpt("publicKey", publicKeyResponse.publicKey)
                }
            } catch (e: JSONException) {
                throw SerializationException(PublicKeyResponse::class.java, e)
            }
        }
        12 -> {
            try {
                JSONObject().apply {
                    val sessionDetailsRequest = modelObject as SessionDetailsRequest
                    putOpt("sessionData", sessionDetailsRequest.sessionData)
                    putOpt("paymentData", sessionDetailsRequest.paymentData)
                    putOpt("details", sessionDetailsRequest.details)
                }
            } catch (e: JSONException) {
                throw SerializationException(SessionDetailsRequest::class.java, e)
            }
        }
        13 -> {
            val request = modelObject as SessionPaymentsRequest
            // The payment data serializer builds the base object and sessionData is added to it,
            // giving one flat object. This step sits outside the try, so its failures are not
            // wrapped.
            val requestJson = JSONObject(
                PaymentComponentData.SERIALIZER.toJson(request.paymentComponentData).toString()
            )
            try {
                requestJson.apply {
                    putOpt("sessionData", request.sessionData)
                }
            } catch (e: JSONException) {
                throw SerializationException(SessionPaymentsRequest::class.java, e)
            }
        }
        15 -> {
            try {
                JSONObject().apply {
                    val paymentMethod = modelObject as BlikPaymentMethod
                    putOpt("type", paymentMethod.type)
                    putOpt("checkoutAttemptId", paymentMethod.checkoutAttemptId)
                    putOpt("blikCode", paymentMethod.blikCode)
                    putOpt("storedPaymentMethodId", paymentMethod.storedPaymentMethodId)
                }
            } catch (e: JSONException) {
                throw SerializationException(BlikPaymentMethod::class.java, e)
            }
        }
        16 -> {
            try {
                JSONObject().apply {
                    val paymentMethod = modelObject as EntercashPaymentMethod
                    putOpt("type", paymentMethod.type)
                    putOpt("checkoutAttemptId", paymentMethod.checkoutAttemptId)
                    putOpt("issuer", paymentMethod.issuer)
                }
            } catch (e: JSONException) {
                throw SerializationException(EntercashPaymentMethod::class.java, e)
            }
        }
        17 -> {
            try {
                JSONObject().apply {
                    val paymentMethod = modelObject as MolpayPaymentMethod
                    putOpt("type", paymentMethod.type)
                    putOpt("checkoutAttemptId", paymentMethod.checkoutAttemptId)
                    putOpt("issuer", paymentMethod.issuer)
                }
            } catch (e: JSONException) {
                throw SerializationException(MolpayPaymentMethod::class.java, e)
            }
        }
        18 -> {
            try {
                JSONObject().apply {
                    val paymentMethod = modelObject as PayByBankPaymentMethod
                    putOpt("type", paymentMethod.type)
                    putOpt("checkoutAttemptId", paymentMethod.checkoutAttemptId)
                    putOpt("issuer", paymentMethod.issuer)
                }
            } catch (e: JSONException) {
                throw SerializationException(PayByBankPaymentMethod::class.java, e)
            }
        }
        19 -> {
            try {
                JSONObject().apply {
                    val paymentMethod = modelObject as SevenElevenPaymentMethod
                    putOpt("type", paymentMethod.type)
                    putOpt("checkoutAttemptId", paymentMethod.checkoutAttemptId)
                    putOpt("firstName", paymentMethod.firstName)
                    putOpt("lastName", paymentMethod.lastName)
                    putOpt("telephoneNumber", paymentMethod.telephoneNumber)
                    putOpt("shopperEmail", paymentMethod.shopperEmail)
                }
            } catch (e: JSONException) {
                throw SerializationException(SevenElevenPaymentMethod::class.java, e)
            }
        }
        23 -> { // EmptyResponse
            JSONObject()
        }
        else -> {
            try {
                JSONObject().apply {
                    putOpt(
                        "allowedCountryCodes",
                        JsonHelper.toJsonArray((modelObject as ShippingAddressParameters).allowedCountryCodes)
                    )
                    // The cast on the line above smart-casts modelObject, so isPhoneNumberRequired
                    // needs no second cast.
                    putOpt("phoneNumberRequired", modelObject.isPhoneNumberRequired)
                }
            } catch (e: JSONException) {
                throw SerializationException(ShippingAddressParameters::class.java, e)
            }
        }
        }
    }

    // TypefaceProvider
    override fun getDefaultTypeface(style: FontStyle, flags: Int): Typeface =
        createTypefaceStyle(null, style, flags)

    fun moveTo(x: Float, y: Float, z: Float, sink: PathSink) {
        sink.addPoint(x, y)
    }

    /**
     * Tries the family name with a suffix derived from the weight; that typeface is used only when
     * it differs from the default typefaces, else the plain family name is used.
     */
    override fun createTypeface(fontFamily: FontFamily, style: FontStyle, flags: Int): Typeface? {
        // weight / 100 picks the suffix. For example, weight 500 gives 5, so family Sans becomes
        // Sans-medium, while 400, 600 or 700 keep the plain name. Weights from -99 to 199 give
        // thin; 1100 and above, or -100 and below, add nothing.
        val name = fontFamily.name + when (style.weight / 100) {
            in 0..1 -> "-thin"
            in 2..3 -> "-light"
            4 -> ""
            5 -> "-medium"
            in 6..7 -> ""
            in 8..10 -> "-black"
            else -> ""
        }

        // name is non-empty whenever the family name is, even with an empty suffix, so the
        // weighted lookup also runs for weight 400 with the plain name.
        val typeface = if (name.isNotEmpty()) {
            val weightedTypeface = createTypefaceStyle(name, style, flags)
            when {
                // Do not allow a substitute font.
                weightedTypeface == Typeface.create(Typeface.DEFAULT, a_2.l(style, flags)) -> null
                // Same font as the default is not accepted either.
                weightedTypeface == createTypefaceStyle(null, style, flags) -> null
                else -> weightedTypeface
            }
        } else {
            null
        }
        // A null from a rejected or skipped weighted lookup falls back to the plain family name
        // with the same style and flags.
        return typeface ?: createTypefaceStyle(fontFamily.name, style, flags)
    }

    // Empty input, or any format other than DATA_MATRIX, throws IllegalArgumentException before
    // any encoding starts.
    override fun encodeDataMatrix(
        input: String,
        format: BarcodeFormat,
        hints: EnumMap<EncodeHintType, Any>
    ): EncodedImage {
        if (input.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
        }

        var shape = SymbolShapeHint.FORCE_NONE
        // Only DATA_MATRIX_SHAPE is honoured; a hint value of another type throws
        // ClassCastException at this cast, and without a hint the shape stays FORCE_NONE.
        val shapeHint = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
        if (shapeHint != null) {
            shape = shapeHint
        }

        // A MIN_SIZE or MAX_SIZE hint, whatever its value, ends the call with ClassCastException,
        // so callers must leave both out.
        if (hints[EncodeHintType.MIN_SIZE] != null) {
            throw ClassCastException()
        }
        if (hints[EncodeHintType.MAX_SIZE] != null) {
            throw ClassCastException()
        }

        // Each array index is the mode number that encoders report through context.newEncoding, so
        // the order of the entries must stay as it is.
        val encoders = arrayOf<Encoder>(
            ModeEncoder(0),
            C40Encoder(0x1b),
            TextEncoder(0x1b),
            ModeEncoder(1),
            EdifactEncoder(0x1b),
            Base256Encoder(0x1b)
        )
        var encodingMode = 0 // Starts with the first encoder
        val context = EncoderContext(input)
        context.shape = shape

        // When input starts with one of these 7-character headers and ends with the 2-character
        // trailer, a single codeword is written for the header, pos moves past it, and skipAtEnd
        // is set to the trailer length of 2.
        if (input.startsWith("[)>\u001E05\u001D") && input.endsWith("\u001E\u0004")) {
            context.writeChar('\u00ec')
            context.skipAtEnd = 2
            context.pos += 7 // Skip the 7-character prefix
        } else if (input.startsWith("[)>\u001E06\u001D") && input.endsWith("\u001E\u0004")) {
            context.writeChar('\u00ed')
            context.skipAtEnd = 2
            context.pos += 7 // Skip the 7-character prefix
        }
        // Each pass lets the current encoder consume input; a switch request in newEncoding is
        // taken and then reset to -1 so it is applied only once.
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context)
            if (context.newEncoding >= 0) {
                encodingMode = context.newEncoding
                context.newEncoding = -1
            }
        }
        val codewords = context.codewords
        val currentSize = codewords.length
        // The symbol size is chosen from the codeword count so far; dataCapacity is how many data
        // codewords that symbol holds.
        context.updateSymbolInfo(codewords.length)
        val dataCapacity = context.symbolInfo.dataCapacity
        if (currentSize < dataCapacity &&
            encodingMode != 0 && encodingMode != 5 && encodingMode != 4
        ) {
            context.writeChar('\u00fe')
        }
        // Padding
        if (codewords.length < dataCapacity) {
            codewords.append(129.toChar()) // Pad
        }
        while (codewords.length < dataCapacity) {
            // Pads after the first depend on position. With capacity 8 and length 5 after the
            // first pad, 149 * 6 % 253 + 1 = 136 and 129 + 136 = 265 wraps to 11; lengths 6 and 7
            // give 161 and 56, so the tail reads 129, 11, 161, 56.
            val pad = 149 * (codewords.length + 1) % 253 + 1
            var codewordValue = 129 + pad
            if (codewordValue > 254) {
                codewordValue -= 254
            }
            codewords.append(codewordValue.toChar())
        }
        val dataCodewords = codewords.toString()
        // The symbol is looked up again from the padded length; if its capacity differs, the call
        // fails.
        val symbolInfo = SymbolInfo.lookup(dataCodewords.length, shape)
        if (dataCodewords.length != symbolInfo.dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        // Sized for data plus error codewords; with several blocks this capacity is also the final
        // length set below.
        val stringBuilder = StringBuilder(symbolInfo.dataCapacity + symbolInfo.errorCodewords)
        stringBuilder.append(dataCodewords)
        val blockCount = symbolInfo.blockCount()
        if (blockCount == 1) {
            // With one block, its error codewords simply follow the data.
            stringBuilder.append(ErrorCorrection.encode(symbolInfo.errorCodewords, dataCodewords))
        } else {
            // Interleaves the error correction of each block
            stringBuilder.setLength(stringBuilder.capacity())
            // setLength above grows the builder to the data plus error size, so setCharAt can
            // write error codewords at any position; the new slots start as zero chars until they
            // are filled.
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            val startPos = IntArray(blockCount)
            for (i in 0 until blockCount) {
                dataSizes[i] = symbolInfo.blockDataLength(i + 1)
                errorSizes[i] = symbolInfo.ecBlockSize
                startPos[i] = 0
                if (i > 0) {
                    startPos[i] = startPos[i - 1] + dataSizes[i]
                }
            }
            // Block b takes data codewords b, b + blockCount, b + 2*blockCount and so on, and its
            // error codewords go back at dataCapacity + b with the same stride. With 2 blocks, 6
            // data codewords and 7 error codewords each, block 0 uses data 0, 2, 4 and slots 6, 8,
            // ..., 18, and block 1 uses data 1, 3, 5 and slots 7, 9, ..., 19.
            for (block in 0 until blockCount) {
                val temp = StringBuilder(dataSizes[block])
                var d = block
                while (d < symbolInfo.dataCapacity) {
                    temp.append(dataCodewords.get(d))
                    d += blockCount
                }
                val blockCodewords = ErrorCorrection.encode(errorSizes[block], temp.toString())
                var pos = 0
                var e = block
                while (e < errorSizes[block] * blockCount) {
                    stringBuilder.setCharAt(symbolInfo.dataCapacity + e, blockCodewords[pos])
                    e += blockCount
                    pos++
                }
            }
        }
        val output = stringBuilder.toString()
        val width = symbolInfo.regionWidth
        val height = symbolInfo.regionHeight
        // The placer grid covers only the data modules of all regions; the borders are added later
        // in the BitMatrix.
        val placer = CodewordPlacer(
            output,
            width * symbolInfo.horizontalRegions(),
            height * symbolInfo.verticalRegions()
        )
        // A negative entry in the placement bits marks a module not placed yet
        var bits = placer.bits
        // row and chr walk the grid diagonally from row 4, column 0; col is the running index
        // passed to the placer and grows by one after each corner group or placeBit.
        var chr = 0
        var row = 4
        var col = 0
        do {
            // Each corner case spreads one index over eight fixed modules (bits 1 to 8) when the
            // sweep reaches a given position and the grid size matches. The two cases at row
            // height - 2 exclude each other, because width % 8 == 4 implies width % 4 == 0; a
            // width of 10 meets only the first.
            if (row == placer.height && chr == 0) {
                placer.place(placer.height - 1, 0, col, 1)
                placer.place(placer.height - 1, 1, col, 2)
                placer.place(placer.height - 1, 2, col, 3)
                placer.place(0, placer.width - 2, col, 4)
                placer.place(0, placer.width - 1, col, 5)
                placer.place(1, placer.width - 1, col, 6)
                placer.place(2, placer.width - 1, col, 7)
                placer.place(3, placer.width - 1, col, 8)
                col++
            }
            if (row == placer.height - 2 && chr == 0 && placer.width % 4 != 0) {
                placer.place(placer.height - 3, 0, col, 1)
                placer.place(placer.height - 2, 0, col, 2)
                placer.place(placer.height - 1, 0, col, 3)
                placer.place(0, placer.width - 4, col, 4)
                placer.place(0, placer.width - 3, col, 5)
                placer.place(0, placer.width - 2, col, 6)
                placer.place(0, placer.width - 1, col, 7)
                placer.place(1, placer.width - 1, col, 8)
                col++
            }
            if (row == placer.height - 2 && chr == 0 && placer.width % 8 == 4) {
                placer.place(placer.height - 3, 0, col, 1)
                placer.place(placer.height - 2, 0, col, 2)
                placer.place(placer.height - 1, 0, col, 3)
                placer.place(0, placer.width - 2, col, 4)
                placer.place(0, placer.width - 1, col, 5)
                placer.place(1, placer.width - 1, col, 6)
                placer.place(2, placer.width - 1, col, 7)
                placer.place(3, placer.width - 1, col, 8)
                col++
            }
            if (row == placer.height + 4 && chr == 2 && placer.width % 8 == 0) {
                placer.place(placer.height - 1, 0, col, 1)
                placer.place(placer.height - 1, placer.width - 1, col, 2)
                placer.place(0, placer.width - 3, col, 3)
                placer.place(0, placer.width - 2, col, 4)
                placer.place(0, placer.width - 1, col, 5)
                placer.place(1, placer.width - 3, col, 6)
                placer.place(1, placer.width - 2, col, 7)
                placer.place(1, placer.width - 1, col, 8)
                col++
            }
            // Upward sweep: two rows up and two columns right each step, placing only where the
            // position is inside the grid and the module is still unset, so modules already taken
            // by a corner case are skipped.
            do {
                bits = placer.bits
                if (row < placer.height && chr >= 0 && bits[row * placer.width + chr] < 0) {
                    placer.placeBit(row, chr, col)
                    col++
                }
                row -= 2
                chr += 2
            } while (row >= 0 && chr < placer.width)
            // Moves to the start of the downward sweep, one row down and three columns right of
            // where the upward sweep left the grid.
            row += 1
            chr += 3
            // The downward sweep mirrors the upward one: two rows down and two columns left each
            // step, with the same bounds and unset checks, using bits as last fetched in the
            // upward loop.
            do {
                if (row >= 0 && chr < placer.width && bits[row * placer.width + chr] < 0) {
                    placer.placeBit(row, chr, col)
                    col++
                }
                row += 2
                chr -= 2
            } while (row < placer.height && chr >= 0)
            // Three rows down and one column right starts the next upward sweep; the outer loop
            // ends only when both row and column have passed the grid.
            row += 3
            chr += 1
        } while (row < placer.height || chr < placer.width)
        // If the bottom-right module is still unset after the sweeps, it and the module one row up
        // and one column left are both set to 1.
        if (bits[(placer.height - 1) * placer.width + (placer.width - 1)] < 0) {
            bits[(placer.height - 1) * placer.width + (placer.width - 1)] = 1
            bits[(placer.height - 2) * placer.width + (placer.width - 2)] = 1
        }
        val symbolWidth = symbolInfo.horizontalRegions() * width
        val symbolHeight = symbolInfo.verticalRegions() * height
        // Each region gains a one-module border on every side, so the matrix is 2 modules per
        // region larger in each direction; regions 8 wide, 2 across, give 16 + 4 = 20 columns.
        val scaledMatrix = BitMatrix(
            symbolWidth + 2 * symbolInfo.horizontalRegions(),
            symbolHeight + 2 * symbolInfo.verticalRegions()
        )
        var matrixY = 0
        for (regionRow in 0 until symbolHeight) {
            val rowY = regionRow % height
            // At the first row of each region a top border row is drawn with modules on at even x,
            // which gives an alternating line.
            if (rowY == 0) {
                var rowX = 0
                for (x in 0 until symbolWidth + 2 * symbolInfo.horizontalRegions()) {
                    scaledMatrix.set(rowX, x % 2 == 0, matrixY)
                    rowX++
                }
                matrixY++
            }
            var rowX = 0
            for (regionCol in 0 until symbolWidth) {
                val columnX = regionCol % width
                // A solid border module goes before each region's first column; after its last
                // column comes a module that is on only for even regionRow, so the right edge
                // alternates.
                if (columnX == 0) {
                    scaledMatrix.set(rowX, true, matrixY)
                    rowX++
                }
                // Copies the placed module; only an entry of exactly 1 is drawn as set.
                val pixel = bits[regionRow * placer.width + regionCol] == 1.toByte()
                scaledMatrix.set(rowX, pixel, matrixY)
                rowX++
                if (columnX == width - 1) {
                    scaledMatrix.set(rowX, regionRow % 2 == 0, matrixY)
                    rowX++
                }
            }
            // matrixY advances once per data row and once per border row, so after each finished
            // region it is two rows further ahead of regionRow.
            matrixY++
            if (rowY == height - 1) {
                // After a region's last row a solid bottom border row follows.
                var rowX = 0
                for (x in 0 until symbolWidth + 2 * symbolInfo.horizontalRegions()) {
                    scaledMatrix.set(rowX, true, matrixY)
                    rowX++
                }
                matrixY++
            }
        }

        // Scales the matrix into an image of at least 200 x 200, centred
        val scaledWidth = scaledMatrix.width
        // Both sides are raised to at least 200, and the integer scale fits the matrix in both. An
        // 18 x 18 matrix gives scale 200 / 18 = 11, a 198-pixel symbol, and padding (200 - 198) /
        // 2 = 1 on the left and top.
        val paddedWidth = Math.max(200, scaledWidth)
        val scaledHeight = scaledMatrix.height
        val paddedHeight = Math.max(200, scaledHeight)

        val scale = Math.min(paddedWidth / scaledWidth, paddedHeight / scaledHeight)

        var leftPadding = (paddedWidth - scaledWidth * scale) / 2
        var topPadding = (paddedHeight - scaledHeight * scale) / 2

        val result: EncodedImage
        // A 200 x 200 image is used only when both sides fit. Otherwise one side is over 200, its
        // ratio is 1, so scale is 1 and the image matches the matrix size exactly with no padding.
        if (200 >= scaledHeight && 200 >= scaledWidth) {
            result = EncodedImage(200, 200)
        } else {
            result = EncodedImage(scaledWidth, scaledHeight)
            leftPadding = 0
            topPadding = 0
        }

        val pixels = result.pixels
        // Clears every pixel to 0 before the set modules are filled in.
        for (i in pixels.indices) {
            pixels[i] = 0
        }

        // Each set module becomes a scale x scale rectangle at its scaled position, offset by the
        // padding.
        var top = topPadding
        var y = 0
        while (y < scaledHeight) {
            var left = leftPadding
            var x = 0
            while (x < scaledWidth) {
                if (scaledMatrix.get(x, y).toInt() == 1) {
                    result.fillRect(left, top, scale, scale)
                }
                x++
                left += scale
            }
            y++
            top += scale
        }
        return result
    }

    companion object {
        /**
         * Create a typeface object given a family name, and options.
         *
         * @param familyName The name of the typeface family. If `null` or empty, family will be
         * ignored.
         * @param style The style to apply to the typeface.
         * @return newly created typeface.
         */
        @JvmStatic
        fun createTypefaceStyle(familyName: String?, style: FontStyle, flags: Int): Typeface {
            // The shortcut to Typeface.DEFAULT needs all three: hasFlag(flags, 0), the
            // DEFAULT_FAMILY style, and a null or empty family name.
            if (FontFlags.hasFlag(flags, 0) && style == FontStyle.DEFAULT_FAMILY && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // The int from a_2.l(style, flags) is passed to both platform calls below; an empty
            // family name is treated like null.
            val flagStyle: Int = a_2.l(style, flags)
            return if (!familyName.isNullOrEmpty()) {
                Typeface.create(familyName, flagStyle)
            } else {
                Typeface.defaultFromStyle(flagStyle)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            // The codec is created by exact name from config.info, which must be a CodecInfo, and
            // the trace section is labelled with that name.
            val info = config.info
            val codecName = (info as CodecInfo).name
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        /**
         * Repeatedly reduces with the given inverse, 32 bits at a time, then by the remaining
         * [bits]; the result keeps only the low 32 bits.
         */
        @JvmStatic
        fun multiplyMod(n: Int, inverse: Int, bits: Int): Int {
            var nextBit = bits
            var temp = 1
            // Each full round takes inverse * temp in its low 32 bits, multiplies that by n, adds
            // temp and keeps the top 32 bits of the sum, since ushr binds after * and +.
            while (nextBit >= 32) {
                temp = ((0xFFFFFFFFL and (inverse * temp).toLong()) * n + temp ushr 32).toInt()
                nextBit -= 32
            }
            // The last round masks the product to nextBit bits. The shift distance -nextBit is
            // taken modulo 32, so nextBit 4 gives -1 ushr 28 = 0xF, and the sum is then shifted
            // right by nextBit. Bits 100 give three full rounds and one 4-bit round; bits 64 skip
            // the partial round.
            return if (nextBit > 0) {
                ((0xFFFFFFFFL and (inverse * temp and (-1 ushr -nextBit)).toLong()) * n + temp ushr nextBit).toInt()
            } else {
                temp
            }
        }
    }
}
