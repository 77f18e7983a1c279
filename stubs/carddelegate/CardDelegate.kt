// Stands for the payment SDK's card delegate and its card-brand support helper; the delegate holds the countries and public-key owner built from its parts.
package carddelegate

import addresses.AddressRepository
import analytics.AnalyticsManager
import app.countries.CountriesOwner
import binlookup.BinLookupRepository
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import common.PaymentDelegate
import db.AddressLookup
import db.StateContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import params.ButtonParams
import remote.ServiceHolder
import services.CardEncryptor
import validation.ValidatorFactory
import wallet.PaymentObservers

class CardSupport

class CardDelegate(
    observers: PaymentObservers, val publicKeyRepository: ServiceHolder, params: ButtonParams, method: PaymentMethod?, order: OrderRequest?,
    analyticsManager: AnalyticsManager, val addressRepository: AddressRepository, val binLookupRepository: BinLookupRepository,
    cardSupport: CardSupport, val cardEncryptor: CardEncryptor, val genericEncryption: ServiceHolder, stateContainer: StateContainer,
    val addressLookup: AddressLookup, detectSupport: CardSupport, val validatorFactory: ValidatorFactory,
) : PaymentDelegate(params, method, order, analyticsManager) {
    /** The shopper locale's country, if it has one, is the preselected country. */
    val countriesOwner = params.commonParams.let {
        CountriesOwner(
            CountriesOwner.Config(CountriesOwner.Settings(it.locale, it.clientKey), it.locale.country.ifEmpty { null }),
            CountriesOwner.Session(CountriesOwner.Profile()),
            addressRepository, publicKeyRepository, analyticsManager, CountriesOwner.Request(method?.type),
            CoroutineScope(SupervisorJob()),
        )
    }
}
