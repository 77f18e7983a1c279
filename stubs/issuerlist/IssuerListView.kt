// Stands for the payment SDK's issuer-list view.
package issuerlist

import android.content.Context
import android.widget.FrameLayout

class IssuerListView(context: Context) : FrameLayout(context) {
    var issuerListDelegate: Any? = null
}
