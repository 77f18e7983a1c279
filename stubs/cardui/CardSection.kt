// Stand-in for a card component view with its binding and delegate.
package cardui

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import validation.FieldState

class CardSection(val cardDelegate: CardDelegate, val binding: CardBinding, val localizedContext: Context)

class CardBinding(val cardInputLayout: TextInputLayout)

class CardDelegate(var fieldState: FieldState) {
    fun outputData() = CardOutputData(fieldState)
}

class CardOutputData(val fieldState: FieldState)
