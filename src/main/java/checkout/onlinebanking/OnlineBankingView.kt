/*
 * This view is an issuer picker for online banking. The init block nests the dropdown inside its
 * TextInputLayout and adds that layout to this view. initView must run before anything reads
 * onlineBankingDelegate, since it is lateinit; that call also sets the n_2 adapter and the
 * dropdown's string adapter.
 */
package checkout.onlinebanking

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import db.n_2

/** The issuer dropdown of an online-banking component; picking an issuer goes through ItemSelectionListener. */
class OnlineBankingView(context: Context) : LinearLayout(context) {
    val binding = OnlineBankingBinding(TextInputLayout(context), AppCompatAutoCompleteTextView(context))
    var adapter = n_2<H9.b_2>(emptyList())
        private set
    lateinit var onlineBankingDelegate: OnlineBankingDelegate
        private set

    init {
        binding.issuerInputLayout.addView(binding.issuerDropdown)
        addView(binding.issuerInputLayout)
    }

    fun initView(delegate: OnlineBankingDelegate, issuers: List<H9.b_2>) {
        onlineBankingDelegate = delegate
        adapter = n_2(issuers)
        // The dropdown shows each issuer's c value in the same order as issuers.
        binding.issuerDropdown.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, issuers.map { it.c }))
        binding.issuerDropdown.onItemClickListener = ItemSelectionListener(binding.issuerDropdown, 0, this)
    }
}

class OnlineBankingBinding(val issuerInputLayout: TextInputLayout, val issuerDropdown: AppCompatAutoCompleteTextView)
