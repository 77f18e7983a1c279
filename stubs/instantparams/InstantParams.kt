// Stands for the payment SDK's instant-payment params.
package instantparams

import config.HandlingPreference
import params.CommonParams
import params.ParamsHolder

class InstantParams(override val commonParams: CommonParams, val handlingPreference: HandlingPreference) : ParamsHolder
