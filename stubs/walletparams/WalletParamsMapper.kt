// Stands for the payment SDK's Google Pay component params mapper.
package walletparams

import common.LocaleHelper
import params.ButtonParamsMapper

class WalletParamsMapper(helper: LocaleHelper) : ButtonParamsMapper(helper)
