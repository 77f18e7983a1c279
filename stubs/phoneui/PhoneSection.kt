// Stand-in for a phone-number component view with its binding.
package phoneui

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

class PhoneSection(val delegate: Any, val binding: PhoneBinding, val localizedContext: Context)

class PhoneBinding(val d: TextInputLayout)
