// Stands for the payment SDK's address (country and state list) repository: it keeps the selected country and its locale.
package addresses

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import services.HttpService

class AddressRepository(val service: HttpService) {
    var locale: Locale? = null
    var countryCode: String? = null

    fun selectCountry(locale: Locale, code: String, scope: CoroutineScope) {
        this.locale = locale
        countryCode = code
    }
}
