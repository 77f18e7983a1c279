/*
 * Reacts to a tap in a dropdown or list and routes the chosen item by selectionType. Type 0 feeds
 * an online banking issuer into the component. It updates the view state and republishes the
 * issuer output and a rebuilt payment request, then focuses the issuer field. Any other type wraps
 * the item in an ItemClickAction and passes it to the issuer list delegate.
 */
package checkout.onlinebanking

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import db.n_2
import inputs.InputFocus
import issuerlist.IssuerListView
import issuers.DefaultIssuerListDelegate
import itemlist.ItemClickAction
import listitems.SelectableItem
import logging.LogLevel
import logging.Logger

/**
 * selectionType decides how view and owner are cast. 0 needs an AppCompatAutoCompleteTextView and
 * an OnlineBankingView; any other value needs an IssuerListView and an n_2 adapter. A mismatch
 * throws ClassCastException.
 */
class ItemSelectionListener(
    private val view: View,
    private val selectionType: Int,
    private val owner: Any?
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (selectionType) {
            0 -> {
                val onlineBankingView = owner as OnlineBankingView
                val textView = this.view as AppCompatAutoCompleteTextView
                // The tapped position indexes the adapter's c, and the item found there must be an
                // H9.b_2.
                val issuer = onlineBankingView.adapter.c.get(position) as H9.b_2
                val logLevel = LogLevel.DEBUG
                // Checking the level first skips building the tag and message when debug logging
                // is off.
                if (Logger.logger.isLoggable(logLevel)) {
                    // Tag is the outer class name without a trailing "Kt", or the full name if that is empty
                    val name: String = textView.javaClass.name
                    // For checkout.onlinebanking.OnlineBankingComponent$Inner, outerName is
                    // checkout.onlinebanking.OnlineBankingComponent, simpleName is
                    // OnlineBankingComponent and the tag is CO.OnlineBankingComponent.
                    val outerName = name.substringBefore('$')
                    val simpleName = outerName.substringAfterLast('.', outerName)
                    val tag: String = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name)
                    Logger.logger.log(logLevel, tag, "onItemSelected - " + issuer.c, null)
                }
                val delegate = onlineBankingView.onlineBankingDelegate
                val updateIssuer = A0.L_2(issuer, 14)
                val onlineBanking = delegate as OnlineBankingComponent
                // The view state is updated first, so reading its a on the next line sees the new
                // selection.
                updateIssuer.invoke(onlineBanking.viewState)
                val outputData = H9.c_2(onlineBanking.viewState.a)
                // Issuer output is published before the request is rebuilt from the same output
                // data, which keeps both states in step.
                onlineBanking.issuerState.l(null, outputData)
                val paymentRequest = onlineBanking.createPaymentRequest(outputData)
                onlineBanking.paymentRequestState.k(paymentRequest)
                InputFocus.setFieldFocused(onlineBankingView.binding.issuerInputLayout)
                return
            }
            else -> {
                val adapter = owner as n_2<*>
                val issuerListView = this.view as IssuerListView
                val item = adapter.c.get(position) as SelectableItem
                // A delegate that is still null here throws UninitializedPropertyAccessException
                // rather than a NullPointerException.
                val delegate = issuerListView.issuerListDelegate
                    ?: throw UninitializedPropertyAccessException("lateinit property delegate has not been initialized")
                val update = ItemClickAction(item, 1)
                (delegate as DefaultIssuerListDelegate).updateState(update)
                return
            }
        }
    }
}
