// Stands for the payment SDK's action model.
package com.adyen.checkout.components.core.action

abstract class Action
