// Stands for the Compose text-input service: the host view and the target view of input.
package input

import android.view.View

class InputHost(val view: Any)

class InputTarget(val view: View)
