/*
 * Shipping address options: allowed country codes and phone requirement, both nullable.
 */
package checkout.model

data class ShippingAddressParametersDTO(
    val allowedCountryCodes: List<*>?,
    val isPhoneNumberRequired: Boolean?
)
