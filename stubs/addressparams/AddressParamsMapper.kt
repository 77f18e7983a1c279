// Stands for the payment SDK's address component params mapper.
package addressparams

import common.LocaleHelper
import params.ButtonParamsMapper

class AddressParamsMapper(helper: LocaleHelper) : ButtonParamsMapper(helper)
