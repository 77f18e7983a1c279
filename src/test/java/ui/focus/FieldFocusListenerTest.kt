/*
 * Robolectric tests for FieldFocusListener, whose first argument, an integer kind, selects what a
 * focus change acts on: Blik, card or phone sections, an icon focus handler, an icon state handler
 * or a SearchView. Each case builds real widgets in the application context and calls
 * onFocusChange directly with one shared View. It then reads the result back from the target. For
 * text fields, losing focus on an invalid value must put the validation's message on the
 * TextInputLayout and regaining focus must clear it, while valid values must leave no error.
 */
package ui.focus

import android.view.View
import android.widget.SearchView
import cardui.CardBinding
import cardui.CardDelegate
import cardui.CardSection
import com.google.android.material.textfield.TextInputLayout
import icons.IconFocusHandler
import icons.IconStateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phonelogic.DefaultPhoneDelegate
import phonestate.PhoneUiState
import phoneui.PhoneBinding
import phoneui.PhoneSection
import validation.FieldState
import validation.Invalid
import validation.Valid

@RunWith(RobolectricTestRunner::class)
class FieldFocusListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = View(context)
    /**
     * Expected error text, because the Blik section is built with android.R.string.ok and the
     * phone state is invalid with that same resource.
     */
    private val ok = context.getString(android.R.string.ok)

    @Test
    fun g4_focusShowsAndClearsFieldErrorsAndIconStates() {
        val blik = BlikSection(context, TextInputLayout(context), android.R.string.ok)
        val blikLayout = blik.binding.codeInputLayout
        // Three characters including a letter must be rejected on blur, while the six-digit code
        // in the second test is accepted.
        blik.blikDelegate.code = "12a"
        FieldFocusListener(0, blik).onFocusChange(view, false)
        assertEquals(ok, blikLayout.error)
        FieldFocusListener(0, blik).onFocusChange(view, true)
        assertNull(blikLayout.error)

        val cardLayout = TextInputLayout(context)
        val card = CardSection(CardDelegate(FieldState("4111", Invalid(android.R.string.cancel))), CardBinding(cardLayout), context)
        FieldFocusListener(4, card).onFocusChange(view, false)
        assertEquals(context.getString(android.R.string.cancel), cardLayout.error)

        val phoneLayout = TextInputLayout(context)
        val phone = PhoneSection(DefaultPhoneDelegate(PhoneUiState(FieldState("1", Invalid(android.R.string.ok)))), PhoneBinding(phoneLayout), context)
        FieldFocusListener(7, phone).onFocusChange(view, false)
        assertEquals(ok, phoneLayout.error)
        // Focus with kind 5, not 7, must still clear the error that kind 7 put there on blur.
        FieldFocusListener(5, phone).onFocusChange(view, true)
        assertNull(phoneLayout.error)

        val icon = View(context).apply { visibility = View.INVISIBLE }
        val iconFocus = IconFocusHandler(icon)
        FieldFocusListener(1, iconFocus).onFocusChange(view, true)
        // Kind 1 must record the icon's visibility at focus time, which is INVISIBLE here.
        assertEquals(View.INVISIBLE, iconFocus.originVisibility)

        val state = IconStateHandler()
        // Checked beforehand so the blur below can be seen to reset it.
        state.setChecked(true)
        FieldFocusListener(2, state).onFocusChange(view, true)
        assertTrue(state.shown && state.editTextFocused && state.stateDirty)
        FieldFocusListener(2, state).onFocusChange(view, false)
        // Blur must clear the checked state as well as the two flags set by focus; shown is left
        // unasserted.
        assertFalse(state.checked || state.stateDirty || state.editTextFocused)

        val search = SearchView(context)
        FieldFocusListener(3, search).onFocusChange(view, true)
        // Kind 3 mirrors focus into the SearchView's selected state.
        assertTrue(search.isSelected)
        FieldFocusListener(3, search).onFocusChange(view, false)
        assertFalse(search.isSelected)
    }

    @Test
    fun validFieldsKeepNoErrorOnBlur() {
        val blik = BlikSection(context, TextInputLayout(context), android.R.string.ok)
        blik.blikDelegate.code = "123456"
        FieldFocusListener(0, blik).onFocusChange(view, false)
        assertNull(blik.binding.codeInputLayout.error)

        val layout = TextInputLayout(context)
        // The same number that was invalid in the first test now carries Valid, so any error would
        // have to come from the field state and not from the digits.
        FieldFocusListener(4, CardSection(CardDelegate(FieldState("4111", Valid)), CardBinding(layout), context)).onFocusChange(view, false)
        assertNull(layout.error)
    }
}
