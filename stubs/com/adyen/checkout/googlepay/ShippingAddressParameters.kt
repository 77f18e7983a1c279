// Stands for the checkout SDK's Google Pay shipping address parameters model.
package com.adyen.checkout.googlepay

import serialization.JsonModel

data class ShippingAddressParameters(val allowedCountryCodes: List<String>?, val isPhoneNumberRequired: Boolean) : JsonModel
