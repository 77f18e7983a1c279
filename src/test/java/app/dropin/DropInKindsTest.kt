/*
 * Exercises DropInCallbackHandler kinds that act on views and configuration objects. They collapse
 * swipe rows in the payment-method list, fill a CheckoutConfiguration from a drop-in config,
 * answer an order hook, and copy values from views or output data into input-data objects. Each
 * handler is built from a target object and a kind number, invoked with one argument, and then
 * judged by its effect on the target or on that argument.
 */
package app.dropin

import address.AddressInputData
import addressholder.AddressHolder
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import checkout.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.giftcard.internal.ui.view.GiftCardNumberInput
import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import contactinput.ContactInputData
import contactinput.ContactOutputData
import contactinput.FieldState
import contactoption.ContactOption
import dropinresult.ActionConfigs
import dropinresult.DropInConfig
import dropinui.PaymentMethodListBinding
import dropinui.PaymentMethodListDialogFragment
import giftcardinput.GiftCardInputData
import giftcardview.GiftCardView
import giftcardview.GiftCardViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import textinput.TextInputData
import textinputview.TextInputView
import textinputview.TextInputViewBinding

@RunWith(RobolectricTestRunner::class)
class DropInKindsTest {
    /**
     * A getter, so every use reads the current Robolectric application instead of a stored copy.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun e2_collapsesEveryOtherSwipeRow() {
        val list = RecyclerView(context)
        // All three rows start expanded so the test can see which ones the handler collapses.
        val rows = List(3) { AdyenSwipeToRevealLayout(context).apply { isExpanded = true } }
        rows.forEach { list.addView(it) }
        // A plain View is added too, so the handler has to cope with list children that are not
        // swipe rows.
        list.addView(View(context))
        val fragment = PaymentMethodListDialogFragment().apply { binding = PaymentMethodListBinding(list) }

        // Invoked with the middle row: that row stays expanded and every other swipe row is
        // collapsed.
        DropInCallbackHandler(fragment, 25).invoke(rows[1])

        assertEquals(listOf(false, true, false), rows.map { it.isExpanded })
    }

    @Test
    fun e3_fillsCheckoutConfigurationAndOrderHookAnswersFalse() {
        val card = "card-configuration"
        // A StringBuilder is used so this action configuration can be looked up by its class
        // below.
        val actionConfiguration = StringBuilder("3ds2")
        val dropIn = DropInConfig(mapOf("scheme" to card), ActionConfigs(listOf(actionConfiguration)))
        val configuration = CheckoutConfiguration()

        DropInCallbackHandler(dropIn, 18).invoke(configuration)

        // assertSame proves the stored values are the very objects given: the drop-in config under
        // "DROP_IN_CONFIG_KEY", each map entry under its own key, and each action configuration
        // under its runtime class.
        assertSame(dropIn, configuration.getConfiguration("DROP_IN_CONFIG_KEY"))
        assertSame(card, configuration.getConfiguration("scheme"))
        assertSame(actionConfiguration, configuration.getActionConfiguration(StringBuilder::class.java))
        // The session service's order hook, built with a Boolean, answers false to the order
        // request.
        assertEquals(false, DropInCallbackHandler(SessionDropInService(), true).invoke(OrderRequest("psp", "data")))
    }

    @Test
    fun e4_copiesViewAndOutputValuesIntoInputData() {
        val giftCard = GiftCardInputData()
        val number = GiftCardNumberInput(context).apply { setText("6036 2800 1234") }
        DropInCallbackHandler(GiftCardView(GiftCardViewBinding(number)), 9).invoke(giftCard)
        // The spaces typed into the field are stripped: "6036 2800 1234" becomes "603628001234".
        assertEquals("603628001234", giftCard.cardNumber)

        val text = TextInputData()
        val editText = AdyenTextInputEditText(context).apply { setText("NL13 TEST") }
        DropInCallbackHandler(TextInputView(TextInputViewBinding(editText)), 21).invoke(text)
        // Unlike the gift card number, the text input value keeps its space.
        assertEquals("NL13 TEST", text.value)

        val contact = ContactInputData()
        val output = ContactOutputData(FieldState("Ada"), FieldState("Lovelace"), FieldState("+31 6"), FieldState("ada@example.org"), "settings", mapOf("k" to 1))
        // Two handlers fill the same contact object, kind 12 copying the output fields and kind 5
        // setting the chosen option, and the second does not clear what the first wrote.
        DropInCallbackHandler(output, 12).invoke(contact)
        val option = ContactOption("email")
        DropInCallbackHandler(option, 5).invoke(contact)
        assertEquals(listOf("Ada", "Lovelace", "+31 6", "ada@example.org"), listOf(contact.firstName, contact.lastName, contact.phoneNumber, contact.emailAddress))
        assertEquals("settings", contact.settings)
        assertEquals(mapOf("k" to 1), contact.additionalData)
        assertSame(option, contact.selectedOption)

        val source = AddressInputData().apply { country = "NL"; city = "Amsterdam"; postalCode = "1011" }
        val address = AddressInputData()
        DropInCallbackHandler(AddressHolder(source), 26).invoke(address)
        assertEquals(listOf("NL", "Amsterdam", "1011"), listOf(address.country, address.city, address.postalCode))
        // A holder with no address resets all three fields to empty strings instead of leaving
        // "NL", "Amsterdam" and "1011" in place.
        DropInCallbackHandler(AddressHolder(null), 26).invoke(address)
        assertEquals(listOf("", "", ""), listOf(address.country, address.city, address.postalCode))
    }
}
