// Stands for the checkout SDK's empty API response model.
package com.adyen.checkout.core.internal.data.model

import serialization.JsonModel

class EmptyResponse : JsonModel
