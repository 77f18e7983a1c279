/*
 * Reacts to focus changes on input fields according to kind. The section kinds (0, 4, and the
 * default branch for any other value) mark the field's input layout as focused when it gains
 * focus. When it loses focus, they show the validation reason from the delegate's current output
 * as an error on that layout. Kinds 1 and 2 pass the change to icon handlers, and kind 3 copies
 * focus into the SearchView's selected state.
 */
package ui.focus

import android.view.View
import android.widget.SearchView

import cardui.CardSection


import errors.InputErrors

import icons.IconFocusHandler
import icons.IconStateHandler

import inputs.InputFocus

import phonelogic.DefaultPhoneDelegate

import phonestate.PhoneUiState

import phoneui.PhoneSection

import validation.Invalid
import validation.Valid

/**
 * Focus-change listener shared by several input fields; [kind] selects how the [target]
 * (a section holding the field, an icon handler or a [SearchView]) reacts to the change.
 */
internal class FieldFocusListener(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {

    /**
     * No branch reads the view argument; every kind acts on target. A target of the wrong type for
     * its kind throws ClassCastException.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val section = target as BlikSection
                // The validation is read each time focus changes, so any error shown matches the
                // delegate's latest output.
                val inputError = section.blikDelegate.outputData().codeState.validation
                val fields = section.binding
                if (hasFocus) {
                    InputFocus.setFieldFocused(fields.codeInputLayout)
                } else if (inputError !is Valid) {
                    // Kind 0 treats every state that is not Valid as Invalid through a cast. Kind
                    // 4 and the default branch test for Invalid directly and leave other states
                    // without an error.
                    val invalid = inputError as Invalid
                    val layout = fields.codeInputLayout
                    InputErrors.applyError(section.localizedContext, invalid.reasonResId, "getString(...)", layout)
                }
            }
            1 -> {
                val handler = target as IconFocusHandler
                // hasFocus is not passed on; the handler gets its own current visibility instead.
                handler.onOriginFocusChange(handler.currentVisibility())
            }
            2 -> {
                val handler = target as IconStateHandler
                // The new focus flag is stored before refreshState, so the refresh sees it. On
                // focus loss, the handler is then unchecked and stateDirty is cleared.
                handler.editTextFocused = hasFocus
                handler.refreshState()
                if (!hasFocus) {
                    handler.setChecked(false)
                    handler.stateDirty = false
                }
            }
            3 -> (target as SearchView).setSelected(hasFocus)
            4 -> {
                val section = target as CardSection
                val inputError = section.cardDelegate.outputData().fieldState.validation
                val fields = section.binding
                if (hasFocus) {
                    InputFocus.setFieldFocused(fields.cardInputLayout)
                } else if (inputError is Invalid) {
                    val layout = fields.cardInputLayout
                    InputErrors.applyError(section.localizedContext, inputError.reasonResId, "getString(...)", layout)
                }
            }
            else -> {
                val section = target as PhoneSection
                // The delegate is cast to DefaultPhoneDelegate and its outputState value to
                // PhoneUiState, so any other delegate or state type fails at this line. The focus
                // and error target is the layout held in fields.d.
                val inputError = ((section.delegate as DefaultPhoneDelegate).outputState.value as PhoneUiState).fieldState.validation
                val fields = section.binding
                if (hasFocus) {
                    InputFocus.setFieldFocused(fields.d)
                } else if (inputError is Invalid) {
                    val layout = fields.d
                    InputErrors.applyError(section.localizedContext, inputError.reasonResId, "getString(...)", layout)
                }
            }
        }
    }
}
