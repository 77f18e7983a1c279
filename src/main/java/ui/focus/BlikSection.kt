package ui.focus

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import validation.FieldState
import validation.Invalid
import validation.Valid

/** A BLIK code field: its layout, the delegate validating the six-digit code, and the context for messages. */
class BlikSection(val localizedContext: Context, codeInputLayout: TextInputLayout, invalidCodeResId: Int) {
    val binding = Binding(codeInputLayout)
    val blikDelegate = Delegate(invalidCodeResId)

    class Binding(val codeInputLayout: TextInputLayout)

    class Delegate(private val invalidCodeResId: Int) {
        var code = ""

        fun outputData() = OutputData(
            FieldState(code, if (code.length == 6 && code.all { it in '0'..'9' }) Valid else Invalid(invalidCodeResId))
        )
    }

    class OutputData(val codeState: FieldState)
}
