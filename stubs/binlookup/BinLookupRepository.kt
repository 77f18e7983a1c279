// Stands for the payment SDK's card-type (BIN lookup) repository.
package binlookup

import remote.ApiService
import services.CardEncryptor

class BinLookupRepository(val encryptor: CardEncryptor, val service: ApiService)
