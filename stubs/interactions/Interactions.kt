// Stands for Compose foundation's interaction source and press interaction.
package interactions

import kotlinx.coroutines.flow.MutableSharedFlow

class AsyncDialog {
    val interactions = MutableSharedFlow<Any>(replay = 16)
}

class PressRecord(val x: Float, val y: Float)
