// Stands for the checkout SDK's 3DS2 fingerprint submission model.
package com.adyen.checkout.adyen3ds2.internal.data.model

import serialization.JsonModel

data class SubmitFingerprintRequest(val encodedFingerprint: String?, val paymentData: String?) : JsonModel
