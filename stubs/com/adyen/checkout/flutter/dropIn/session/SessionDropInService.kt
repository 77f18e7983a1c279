// Stands for the drop-in Flutter plugin's session service; l sends a result to the drop-in.
package com.adyen.checkout.flutter.dropIn.session

open class SessionDropInService {
    val sentResults = ArrayList<Z7.y_2>()

    fun l(result: Z7.y_2) {
        sentResults += result
    }
}
