// Stands for a Firebase Sessions component (minified) built from a dispatcher, a logger and a DataStore.
package Df

import kotlin.coroutines.CoroutineContext

class r_2(val context: CoroutineContext, val logger: app.wiring.EventLogger, val dataStore: U2.i_2)
