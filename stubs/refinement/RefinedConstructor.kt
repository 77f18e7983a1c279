// Stands for kotlin-reflect's type constructor with lazily computed supertypes.
package refinement

import types.RefinableType

class RefinedConstructor(val supertypes: Lazy<List<RefinableType>?>)
