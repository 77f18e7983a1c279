// Stands for the checkout SDK's component params (common params plus the button and field flags).
package componentparams

import params.CommonParams
import params.ParamsHolder

data class ComponentParams(
    override val commonParams: CommonParams,
    val isSubmitButtonVisible: Boolean,
    val isPinRequired: Boolean,
    val extraFlag: Boolean
) : ParamsHolder
