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
        binding.c.addView(binding.d)
        addView(binding.c)
    }

    fun initView(delegate: OnlineBankingDelegate, issuers: List<H9.b_2>) {
        onlineBankingDelegate = delegate
        adapter = n_2(issuers)
        binding.d.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, issuers.map { it.c }))
        binding.d.onItemClickListener = ItemSelectionListener(binding.d, 0, this)
    }
}

class OnlineBankingBinding(val c: TextInputLayout, val d: AppCompatAutoCompleteTextView)
