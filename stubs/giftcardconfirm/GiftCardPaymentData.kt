// Stands for the drop-in SDK's gift-card payment confirmation data.
package giftcardconfirm

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/**
 * Lacks the CREATOR field that Android's Parcelable contract needs to read it back.
 */
data class GiftCardPaymentData(
    val amountPaid: Amount,
    val remainingBalance: Amount,
    val shopperLocale: Locale,
    val brand: String,
    val type: String,
    val name: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(listOf(amountPaid.currency, amountPaid.value, remainingBalance.currency, remainingBalance.value))
        dest.writeString(shopperLocale.toLanguageTag())
        dest.writeString(brand)
        dest.writeString(type)
        dest.writeString(name)
    }
}
