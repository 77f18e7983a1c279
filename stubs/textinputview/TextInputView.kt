// Stands for a single-field text component's view and its binding.
package textinputview

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText

class TextInputViewBinding(val editText: AdyenTextInputEditText)

class TextInputView(val binding: TextInputViewBinding)
