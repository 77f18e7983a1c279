// Stands for a minified zero-argument function reference.
package callbacks

import kotlin.jvm.internal.i_2

abstract class CallbackReference(receiver: Any?, owner: Class<*>, name: String, signature: String) :
    i_2(0, 0, owner, receiver, name, signature), () -> Any?
