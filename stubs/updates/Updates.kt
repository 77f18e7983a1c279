// Stands for a conflated signal channel that wakes an update loop.
package updates

import java.util.concurrent.ArrayBlockingQueue

class UpdateNotifier {
    val signals = ArrayBlockingQueue<Unit>(1)
}
