// Stands for the payment SDK's card component params mapper.
package cardparams

import common.LocaleHelper
import params.ButtonParamsMapper

class CardParamsMapper(helper: LocaleHelper) : ButtonParamsMapper(helper)
