// Stands for the checkout SDK's component params (common params plus the button and field flags).
package componentparams

import java.util.Locale

data class CommonParams(val locale: Locale)

data class ComponentParams(
    val commonParams: CommonParams,
    val isSubmitButtonVisible: Boolean,
    val isPinRequired: Boolean,
    val extraFlag: Boolean
)
