/*
 * Converts the checkout model's data classes and enums to and from the binary form used by
 * Flutter's StandardMessageCodec, so they can pass over a platform channel. writeValue emits a
 * one-byte tag and then either the object's fields as a list or an enum's rawValue Int.
 * readValueOfType receives that tag, reads the value that follows with readValue, and rebuilds the
 * object by list position. Both directions recurse through readValue and writeValue, so model
 * objects nested in a field are tagged and decoded in the same pass. Each writer list and the
 * matching reader indices form one contract, and any tag or value not handled here goes to the
 * base codec.
 */
package checkout.model

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Custom types are tagged 129..176 on the wire; each is sent as the list of its fields in declaration order.
internal object PaymentMessageCodec : StandardMessageCodec() {
    /**
     * Called by the base codec's readValue after it has read a type byte it does not know itself;
     * the nested readValue(buffer) call reads exactly one further value, which for the class tags
     * is the field list and for the enum tags is the raw Int.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // The type byte arrives signed, so each wire tag above 127 is matched as tag minus 256:
        // 129 becomes -127 here and 176 becomes -80, which is why the cases count up from -127 to
        // -80 in the same order as the writer's tags.
        when (type) {
            (-127).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // If the payload is not a list, as? yields null and the whole result is null
                // instead of an exception; but once a list is present, a missing index throws
                // IndexOutOfBoundsException and a null or wrongly typed element throws on the
                // non-null String casts.
                SessionDTO(
                    sessionId = it[0] as String,
                    sessionData = it[1] as String,
                    paymentMethodsJson = it[2] as String,
                )
            }
            (-126).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Example: a value of 250 decodes as Int and becomes 250L, while 5000000000
                // decodes as Long and passes through unchanged; a null or any other numeric type
                // in index 1 makes the cast to Long throw.
                Amount2(
                    currency = it[0] as String,
                    // Small values are decoded as Int, larger ones as Long.
                    value = it[1].let { num -> if (num is Int) num.toLong() else num as Long },
                )
            }
            (-125).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Both fields are non-null casts, so the sender must supply a Boolean at index 0
                // and a String at index 1 or decoding throws.
                AnalyticsOptions(
                    enabled = it[0] as Boolean,
                    level = it[1] as String,
                )
            }
            (-124).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Indices 0 to 15 must line up with the 16-element list written for tag 132.
                // Nested entries such as amount or cardConfiguration were already rebuilt by the
                // recursive readValue before these casts run, so it[3] is an Amount2 or null,
                // never a raw list. analyticsOptions and the three flags are non-null, so a null
                // there throws.
                SessionConfiguration(
                    environment = it[0] as Environment2,
                    clientKey = it[1] as String,
                    countryCode = it[2] as String,
                    amount = it[3] as Amount2?,
                    shopperLocale = it[4] as String?,
                    cardConfiguration = it[5] as CardConfigurationDTO?,
                    componentConfiguration = it[6] as ComponentConfiguration?,
                    googlePayConfiguration = it[7] as GooglePayConfiguration?,
                    cashAppPayConfiguration = it[8] as CashAppPayConfiguration?,
                    analyticsOptions = it[9] as AnalyticsOptions,
                    isDropIn = it[10] as Boolean,
                    isOnlineOnly = it[11] as Boolean,
                    isRedirectOnly = it[12] as Boolean,
                    returnUrl = it[13] as String?,
                    extras = it[14] as Map<*, *>?,
                    isSubmitEnabled = it[15] as Boolean,
                )
            }
            (-123).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // The List<String?> cast is unchecked at runtime because of type erasure, so
                // element types are not verified here; addressMode and the two visibility fields
                // must be enum values decoded from their own tags, since a raw Int would fail
                // these casts.
                CardConfigurationDTO(
                    holderNameRequired = it[0] as Boolean,
                    addressMode = it[1] as AddressMode,
                    showStorePaymentField = it[2] as Boolean,
                    showCvcForStoredCard = it[3] as Boolean,
                    showCvc = it[4] as Boolean,
                    kcpFieldVisibility = it[5] as FieldVisibility,
                    socialSecurityNumberFieldVisibility = it[6] as FieldVisibility,
                    supportedCardTypes = it[7] as List<String?>,
                )
            }
            (-122).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Only clientKey and countryCode are required; the remaining twelve positions may
                // be null. The Apple Pay details arrive already decoded through tag 135, and the
                // button style and request type through tags 171 and 172.
                ComponentConfiguration(
                    clientKey = it[0] as String,
                    countryCode = it[1] as String,
                    isStorePaymentEnabled = it[2] as Boolean?,
                    allowedPaymentMethods = it[3] as List<*>?,
                    blockedPaymentMethods = it[4] as List<*>?,
                    shippingDetails = it[5] as ApplePayDetails?,
                    shippingFields = it[6] as List<*>?,
                    billingDetails = it[7] as ApplePayDetails?,
                    applePayButtonStyle = it[8] as ApplePayButtonStyle?,
                    isApplePayRequired = it[9] as Boolean?,
                    allowedCountries = it[10] as List<*>?,
                    merchantName = it[11] as String?,
                    allowedCards = it[12] as List<*>?,
                    requestType = it[13] as ApplePayRequestType?,
                )
            }
            (-121).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // All 14 fields are nullable, so a list of nulls decodes, but the list still needs
                // all 14 positions because each one is read by index.
                ApplePayDetails(
                    label = it[0] as String?,
                    countryCode = it[1] as String?,
                    currencyCode = it[2] as String?,
                    merchantIdentifier = it[3] as String?,
                    merchantName = it[4] as String?,
                    amountLabel = it[5] as String?,
                    supportedNetworks = it[6] as List<*>?,
                    paymentType = it[7] as String?,
                    requiredShippingContact = it[8] as String?,
                    requiredBillingContact = it[9] as String?,
                    shippingMethod = it[10] as String?,
                    requestDetail = it[11] as String?,
                    merchantCapabilities = it[12] as String?,
                    supportedCountries = it[13] as String?,
                )
            }
            (-120).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Unlike most amounts elsewhere, amount here is a non-null cast, so the sender
                // must include a tagged Amount2 and not null.
                PaymentDetails(
                    paymentMethodType = it[0] as String,
                    storedPaymentMethodId = it[1] as String,
                    amount = it[2] as Amount2,
                    billingAddress = it[3] as String,
                    shopperReference = it[4] as String?,
                    returnUrl = it[5] as String?,
                )
            }
            (-119).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // type comes from the enum tag 173 reader, which returns null for an unknown raw
                // value; that null then makes this non-null cast throw.
                ApplePaySummaryItem(
                    label = it[0] as String,
                    amount = it[1] as Amount2,
                    type = it[2] as ApplePaySummaryItemType,
                )
            }
            (-118).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Fifteen positions, 0 to 14, matching the tag 138 writer; only environment is
                // required, and addressParameters, shippingAddressParameters and options arrive
                // already decoded through tags 139, 140 and 141.
                GooglePayConfiguration(
                    environment = it[0] as GooglePayEnvironment,
                    merchantId = it[1] as String?,
                    addressParameters = it[2] as AddressLookup?,
                    buttonStyle = it[3] as PayButtonStyle?,
                    allowedCardNetworks = it[4] as List<*>?,
                    allowedAuthMethods = it[5] as List<*>?,
                    isEmailRequired = it[6] as Boolean?,
                    isShippingRequired = it[7] as Boolean?,
                    isShippingAddressRequired = it[8] as Boolean?,
                    isPhoneRequired = it[9] as Boolean?,
                    isBillingPhoneRequired = it[10] as Boolean?,
                    isShippingPhoneRequired = it[11] as Boolean?,
                    shippingAddressParameters = it[12] as ShippingAddressParametersDTO?,
                    isBillingAddressRequired = it[13] as Boolean?,
                    options = it[14] as ComponentOptions?,
                )
            }
            (-117).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Both fields are nullable, so an empty-valued pair decodes into an object with
                // two nulls.
                AddressLookup(
                    countryCode = it[0] as String?,
                    region = it[1] as String?,
                )
            }
            (-116).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // allowedCountryCodes is cast only to List<*>, so its element types are left as
                // the base codec produced them.
                ShippingAddressParametersDTO(
                    allowedCountryCodes = it[0] as List<*>?,
                    isPhoneNumberRequired = it[1] as Boolean?,
                )
            }
            (-115).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Both positions may be null; a shorter list still throws on indexing.
                ComponentOptions(
                    label = it[0] as String?,
                    isVisible = it[1] as Boolean?,
                )
            }
            (-114).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // environment must decode through the enum tag 164 reader and clientId must be a
                // String, otherwise decoding throws.
                CashAppPayConfiguration(
                    environment = it[0] as CashAppPayEnvironment,
                    clientId = it[1] as String,
                )
            }
            (-113).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Decoding can nest three levels deep: paymentResultModel comes through tag 144,
                // whose order field comes through tag 145, whose amounts come through tag 130.
                PaymentResult(
                    resultType = it[0] as PaymentResultEnum,
                    refusalReason = it[1] as String?,
                    paymentResultModel = it[2] as PaymentResultModelDTO?,
                )
            }
            (-112).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Every field is nullable, so the only requirement is a list with at least five
                // elements.
                PaymentResultModelDTO(
                    sessionId = it[0] as String?,
                    sessionData = it[1] as String?,
                    sessionResult = it[2] as String?,
                    resultCode = it[3] as String?,
                    order = it[4] as PaymentAmounts?,
                )
            }
            (-111).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // currencyCode and label are required, while amount and originalAmount may each be
                // null or a decoded Amount2.
                PaymentAmounts(
                    currencyCode = it[0] as String,
                    label = it[1] as String,
                    amount = it[2] as Amount2?,
                    originalAmount = it[3] as Amount2?,
                )
            }
            (-110).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // data is taken without a cast, so it holds whatever the base codec or this codec
                // produced for that position, including null.
                CheckoutEvent(
                    type = it[0] as CheckoutEventType,
                    data = it[1],
                )
            }
            (-109).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // componentId is required while data stays untyped; result, if present, was
                // decoded through tag 143.
                ComponentMessage(
                    type = it[0] as ComponentCommunicationType,
                    componentId = it[1] as String,
                    data = it[2],
                    result = it[3] as PaymentResult?,
                )
            }
            (-108).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // params keeps untyped keys and values, and action, if present, was decoded
                // through tag 149.
                PaymentEvent(
                    type = it[0] as PaymentEventType,
                    name = it[1] as String?,
                    params = it[2] as Map<*, *>?,
                    action = it[3] as ActionPayload?,
                )
            }
            (-107).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // All three fields are nullable casts.
                ActionPayload(
                    actionType = it[0] as String?,
                    paymentData = it[1] as String?,
                    isAsync = it[2] as Boolean?,
                )
            }
            (-106).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Both fields are required, so a null payload or isFinal flag throws.
                CheckoutState(
                    payload = it[0] as String,
                    isFinal = it[1] as Boolean,
                )
            }
            (-105).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Here cardConfiguration at index 5 is non-null, unlike the nullable slot in the
                // tag 132 layout, and the analytics options field is read from index 6.
                CardComponentConfigurationDTO(
                    environment = it[0] as Environment2,
                    clientKey = it[1] as String,
                    countryCode = it[2] as String,
                    amount = it[3] as Amount2?,
                    shopperLocale = it[4] as String?,
                    cardConfiguration = it[5] as CardConfigurationDTO,
                    analyticsOptionsDTO = it[6] as AnalyticsOptions,
                )
            }
            (-104).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Nine positions, starting with the instant payment type from enum tag 170; the
                // optional Google Pay and component configurations come through tags 138 and 134.
                InstantPaymentConfiguration(
                    type = it[0] as InstantPaymentType,
                    environment = it[1] as Environment2,
                    clientKey = it[2] as String,
                    countryCode = it[3] as String,
                    amount = it[4] as Amount2?,
                    shopperLocale = it[5] as String?,
                    analyticsOptions = it[6] as AnalyticsOptions,
                    googlePayConfiguration = it[7] as GooglePayConfiguration?,
                    componentConfiguration = it[8] as ComponentConfiguration?,
                )
            }
            (-103).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // data is passed through uncast, so its shape depends on what the sender put at
                // index 2.
                InstantPaymentResult(
                    type = it[0] as InstantPaymentType,
                    isSuccess = it[1] as Boolean,
                    data = it[2],
                )
            }
            (-102).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // All four fields are optional strings read by position.
                RedirectDetails(
                    method = it[0] as String?,
                    url = it[1] as String?,
                    data = it[2] as String?,
                    token = it[3] as String?,
                )
            }
            (-101).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // All four fields are optional strings, read in the order the tag 155 writer emits
                // them.
                ResultDetails(
                    resultCode = it[0] as String?,
                    refusalReason = it[1] as String?,
                    merchantReference = it[2] as String?,
                    pspReference = it[3] as String?,
                )
            }
            (-100).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Only countryCode and amount may be null here; environment, clientKey and
                // analyticsOptions are required.
                DropInConfiguration(
                    environment = it[0] as Environment2,
                    clientKey = it[1] as String,
                    countryCode = it[2] as String?,
                    amount = it[3] as Amount2?,
                    analyticsOptions = it[4] as AnalyticsOptions,
                )
            }
            (-99).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // data is an unchecked generic cast, so the map's key and value types are not
                // verified until they are used; a null map throws, while metadata may be null.
                ExtraData(
                    data = it[0] as Map<String?, Any?>,
                    metadata = it[1] as Map<*, *>?,
                )
            }
            (-98).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // The payload is a one-element list, and a null token throws.
                TokenHolder(
                    token = it[0] as String,
                )
            }
            (-97).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                Environment2.values().firstOrNull { it.rawValue() == value }
            }
            (-96).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                AddressMode.values().firstOrNull { it.rawValue() == value }
            }
            (-95).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                TextInputMode.values().firstOrNull { it.rawValue() == value }
            }
            (-94).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                PayButtonStyle.values().firstOrNull { it.rawValue() == value }
            }
            (-93).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                GooglePayEnvironment.values().firstOrNull { it.rawValue() == value }
            }
            (-92).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                CashAppPayEnvironment.values().firstOrNull { it.rawValue() == value }
            }
            (-91).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                PaymentResultEnum.values().firstOrNull { it.rawValue() == value }
            }
            (-90).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                CheckoutEventType.values().firstOrNull { it.rawValue() == value }
            }
            (-89).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                ComponentCommunicationType.values().firstOrNull { it.rawValue() == value }
            }
            (-88).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                PaymentEventType.values().firstOrNull { it.rawValue() == value }
            }
            (-87).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                FieldVisibility.values().firstOrNull { it.rawValue() == value }
            }
            (-86).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                InstantPaymentType.values().firstOrNull { it.rawValue() == value }
            }
            (-85).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                ApplePayButtonStyle.values().firstOrNull { it.rawValue() == value }
            }
            (-84).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                ApplePayRequestType.values().firstOrNull { it.rawValue() == value }
            }
            (-83).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                ApplePaySummaryItemType.values().firstOrNull { it.rawValue() == value }
            }
            (-82).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                DeliveryType.values().firstOrNull { it.rawValue() == value }
            }
            (-81).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                FlowType.values().firstOrNull { it.rawValue() == value }
            }
            (-80).toByte() -> return (readValue(buffer) as Int?)?.let { value ->
                SessionStatus.values().firstOrNull { it.rawValue() == value }
            }
            else -> return super.readValueOfType(type, buffer)
        }
    }

    /**
     * Dispatches on the runtime type of value, and the first matching is branch wins. Every branch
     * writes its tag byte before the payload because the reader consumes the tag first to choose
     * how to decode what follows.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // Anything that matches no branch, including null, strings, numbers and plain collections,
        // is handled by the base codec in the else branch.
        when (value) {
            is SessionDTO -> {
                // ByteArrayOutputStream.write(Int) keeps only the low eight bits, so 129 goes out
                // as the single byte 0x81, which the reader sees as -127.
                stream.write(129)
                // The list goes through the base codec's list encoding, which calls writeValue for
                // each element, so nested model objects re-enter this method and get their own
                // tags.
                writeValue(stream, listOf(value.sessionId, value.sessionData, value.paymentMethodsJson))
            }
            is Amount2 -> {
                // Tag 130 is also what nested amounts inside other objects are written with, since
                // they reach this branch through the recursive list encoding.
                stream.write(130)
                // The value field is handed to the base codec as is, and the reader accepts it
                // back as either Int or Long.
                writeValue(stream, listOf(value.currency, value.value))
            }
            is AnalyticsOptions -> {
                stream.write(131)
                // Writes enabled then level, matching reader indices 0 and 1.
                writeValue(stream, listOf(value.enabled, value.level))
            }
            is SessionConfiguration -> {
                stream.write(132)
                // Sixteen fields in the exact order the reader indexes 0 to 15; inserting,
                // removing or reordering one here without changing the reader shifts every later
                // field and breaks the casts.
                writeValue(stream, listOf(value.environment, value.clientKey, value.countryCode, value.amount, value.shopperLocale, value.cardConfiguration, value.componentConfiguration, value.googlePayConfiguration, value.cashAppPayConfiguration, value.analyticsOptions, value.isDropIn, value.isOnlineOnly, value.isRedirectOnly, value.returnUrl, value.extras, value.isSubmitEnabled))
            }
            is CardConfigurationDTO -> {
                stream.write(133)
                // environment-style enums in this list, such as addressMode and the two visibility
                // fields, are written through their own enum tags by the recursive call.
                writeValue(stream, listOf(value.holderNameRequired, value.addressMode, value.showStorePaymentField, value.showCvcForStoredCard, value.showCvc, value.kcpFieldVisibility, value.socialSecurityNumberFieldVisibility, value.supportedCardTypes))
            }
            is ComponentConfiguration -> {
                stream.write(134)
                // Fourteen fields matching reader indices 0 to 13.
                writeValue(stream, listOf(value.clientKey, value.countryCode, value.isStorePaymentEnabled, value.allowedPaymentMethods, value.blockedPaymentMethods, value.shippingDetails, value.shippingFields, value.billingDetails, value.applePayButtonStyle, value.isApplePayRequired, value.allowedCountries, value.merchantName, value.allowedCards, value.requestType))
            }
            is ApplePayDetails -> {
                stream.write(135)
                // Fourteen nullable fields; nulls are still written so the reader's positions stay
                // aligned.
                writeValue(stream, listOf(value.label, value.countryCode, value.currencyCode, value.merchantIdentifier, value.merchantName, value.amountLabel, value.supportedNetworks, value.paymentType, value.requiredShippingContact, value.requiredBillingContact, value.shippingMethod, value.requestDetail, value.merchantCapabilities, value.supportedCountries))
            }
            is PaymentDetails -> {
                stream.write(136)
                // Six fields, with amount nested through tag 130.
                writeValue(stream, listOf(value.paymentMethodType, value.storedPaymentMethodId, value.amount, value.billingAddress, value.shopperReference, value.returnUrl))
            }
            is ApplePaySummaryItem -> {
                stream.write(137)
                // The summary item type is written through enum tag 173 by the recursive call.
                writeValue(stream, listOf(value.label, value.amount, value.type))
            }
            is GooglePayConfiguration -> {
                stream.write(138)
                // Fifteen fields matching reader indices 0 to 14.
                writeValue(stream, listOf(value.environment, value.merchantId, value.addressParameters, value.buttonStyle, value.allowedCardNetworks, value.allowedAuthMethods, value.isEmailRequired, value.isShippingRequired, value.isShippingAddressRequired, value.isPhoneRequired, value.isBillingPhoneRequired, value.isShippingPhoneRequired, value.shippingAddressParameters, value.isBillingAddressRequired, value.options))
            }
            is AddressLookup -> {
                stream.write(139)
                // Writes countryCode then region.
                writeValue(stream, listOf(value.countryCode, value.region))
            }
            is ShippingAddressParametersDTO -> {
                stream.write(140)
                // Writes the country list then the phone flag.
                writeValue(stream, listOf(value.allowedCountryCodes, value.isPhoneNumberRequired))
            }
            is ComponentOptions -> {
                stream.write(141)
                // Writes label then isVisible.
                writeValue(stream, listOf(value.label, value.isVisible))
            }
            is CashAppPayConfiguration -> {
                stream.write(142)
                // environment goes out through enum tag 164 and clientId as a plain string.
                writeValue(stream, listOf(value.environment, value.clientId))
            }
            is PaymentResult -> {
                stream.write(143)
                // The nested result model is written through tag 144, and through it any order and
                // amounts.
                writeValue(stream, listOf(value.resultType, value.refusalReason, value.paymentResultModel))
            }
            is PaymentResultModelDTO -> {
                stream.write(144)
                // Five fields, with order at index 4.
                writeValue(stream, listOf(value.sessionId, value.sessionData, value.sessionResult, value.resultCode, value.order))
            }
            is PaymentAmounts -> {
                stream.write(145)
                // Four fields; both amounts go through tag 130 when present.
                writeValue(stream, listOf(value.currencyCode, value.label, value.amount, value.originalAmount))
            }
            is CheckoutEvent -> {
                stream.write(146)
                // data is written by whatever branch or base encoding matches its runtime type.
                writeValue(stream, listOf(value.type, value.data))
            }
            is ComponentMessage -> {
                stream.write(147)
                // Four fields, with result nested through tag 143.
                writeValue(stream, listOf(value.type, value.componentId, value.data, value.result))
            }
            is PaymentEvent -> {
                stream.write(148)
                // params is written as a plain map by the base codec; action goes through tag 149.
                writeValue(stream, listOf(value.type, value.name, value.params, value.action))
            }
            is ActionPayload -> {
                stream.write(149)
                // Three fields matching reader indices 0 to 2.
                writeValue(stream, listOf(value.actionType, value.paymentData, value.isAsync))
            }
            is CheckoutState -> {
                stream.write(150)
                // Writes payload then isFinal.
                writeValue(stream, listOf(value.payload, value.isFinal))
            }
            is CardComponentConfigurationDTO -> {
                stream.write(151)
                // Seven fields; the card configuration is nested through tag 133.
                writeValue(stream, listOf(value.environment, value.clientKey, value.countryCode, value.amount, value.shopperLocale, value.cardConfiguration, value.analyticsOptionsDTO))
            }
            is InstantPaymentConfiguration -> {
                stream.write(152)
                // Nine fields, starting with the instant payment type.
                writeValue(stream, listOf(value.type, value.environment, value.clientKey, value.countryCode, value.amount, value.shopperLocale, value.analyticsOptions, value.googlePayConfiguration, value.componentConfiguration))
            }
            is InstantPaymentResult -> {
                stream.write(153)
                // Three fields, with data passed through untyped.
                writeValue(stream, listOf(value.type, value.isSuccess, value.data))
            }
            is RedirectDetails -> {
                stream.write(154)
                // Four optional strings in reader order.
                writeValue(stream, listOf(value.method, value.url, value.data, value.token))
            }
            is ResultDetails -> {
                stream.write(155)
                // Four optional strings in reader order.
                writeValue(stream, listOf(value.resultCode, value.refusalReason, value.merchantReference, value.pspReference))
            }
            is DropInConfiguration -> {
                stream.write(156)
                // Five fields matching reader indices 0 to 4.
                writeValue(stream, listOf(value.environment, value.clientKey, value.countryCode, value.amount, value.analyticsOptions))
            }
            is ExtraData -> {
                stream.write(157)
                // Writes the data map then the metadata map.
                writeValue(stream, listOf(value.data, value.metadata))
            }
            is TokenHolder -> {
                stream.write(158)
                // A single-element list, so the reader's it[0] finds the token.
                writeValue(stream, listOf(value.token))
            }
            is Environment2 -> {
                // Enum tags 159 to 176 carry no list, only the enum's raw Int written after the
                // tag byte.
                stream.write(159)
                // The reader maps this Int back by scanning Environment2.values() for a matching
                // rawValue; an Int with no match decodes to null.
                writeValue(stream, value.rawValue())
            }
            is AddressMode -> {
                stream.write(160)
                // Decoded back through tag 160 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is TextInputMode -> {
                stream.write(161)
                // Decoded back through tag 161 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is PayButtonStyle -> {
                stream.write(162)
                // Decoded back through tag 162 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is GooglePayEnvironment -> {
                stream.write(163)
                // Decoded back through tag 163 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is CashAppPayEnvironment -> {
                stream.write(164)
                // Decoded back through tag 164 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is PaymentResultEnum -> {
                stream.write(165)
                // Decoded back through tag 165 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is CheckoutEventType -> {
                stream.write(166)
                // Decoded back through tag 166 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is ComponentCommunicationType -> {
                stream.write(167)
                // Decoded back through tag 167 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is PaymentEventType -> {
                stream.write(168)
                // Decoded back through tag 168 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is FieldVisibility -> {
                stream.write(169)
                // Decoded back through tag 169 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is InstantPaymentType -> {
                stream.write(170)
                // Decoded back through tag 170 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is ApplePayButtonStyle -> {
                stream.write(171)
                // Decoded back through tag 171 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is ApplePayRequestType -> {
                stream.write(172)
                // Decoded back through tag 172 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is ApplePaySummaryItemType -> {
                stream.write(173)
                // Decoded back through tag 173 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is DeliveryType -> {
                stream.write(174)
                // Decoded back through tag 174 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is FlowType -> {
                stream.write(175)
                // Decoded back through tag 175 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            is SessionStatus -> {
                // Tag 176 is the highest tag used, and the reader sees it as -80.
                stream.write(176)
                // Decoded back through tag 176 by the same rawValue scan.
                writeValue(stream, value.rawValue())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
