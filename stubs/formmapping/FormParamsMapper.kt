// Stands for the payment SDK's form component params mapper.
package formmapping

import common.LocaleHelper
import params.ButtonParamsMapper

class FormParamsMapper(helper: LocaleHelper) : ButtonParamsMapper(helper)
