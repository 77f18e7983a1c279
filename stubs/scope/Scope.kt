// Stands for holders of a coroutine scope and of a current reference.
package scope

import kotlinx.coroutines.CoroutineScope

class ScopeOwner(val scope: CoroutineScope)

class ScopeReference(var current: Any?)
