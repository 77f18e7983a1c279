// Stands for the payment SDK's action component data.
package com.adyen.checkout.components.core

open class ActionComponentData
