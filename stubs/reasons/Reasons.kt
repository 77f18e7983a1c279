// Stands for the reason a constraint is not met.
package reasons

import requirements.RequirementType

data class UnmetRequirement(val type: RequirementType)
