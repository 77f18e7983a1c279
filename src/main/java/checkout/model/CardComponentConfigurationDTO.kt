/*
 * Immutable bundle of environment, client key, country, optional amount and locale, card options
 * and analytics settings.
 */
package checkout.model

data class CardComponentConfigurationDTO(
    val environment: Environment2,
    val clientKey: String,
    val countryCode: String,
    val amount: Amount2?,
    val shopperLocale: String?,
    val cardConfiguration: CardConfigurationDTO,
    val analyticsOptionsDTO: AnalyticsOptions
)
