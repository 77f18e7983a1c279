package checkout.model

/**
 * Only amount and shopperLocale may be null; every other setting is required.
 */
data class CardComponentConfigurationDTO(
    val environment: Environment,
    val clientKey: String,
    val countryCode: String,
    val amount: Amount?,
    val shopperLocale: String?,
    val cardConfiguration: CardConfigurationDTO,
    val analyticsOptionsDTO: AnalyticsOptions
)
