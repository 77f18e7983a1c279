/*
 * Holds card form options: field visibility and requirements, address mode, and the list of
 * accepted card types.
 */
package checkout.model

data class CardConfigurationDTO(
    val holderNameRequired: Boolean,
    val addressMode: AddressMode,
    val showStorePaymentField: Boolean,
    val showCvcForStoredCard: Boolean,
    val showCvc: Boolean,
    val kcpFieldVisibility: FieldVisibility,
    val socialSecurityNumberFieldVisibility: FieldVisibility,
    val supportedCardTypes: List<*>
)
