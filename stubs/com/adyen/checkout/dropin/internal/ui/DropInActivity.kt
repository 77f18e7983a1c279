// Stands for the payment SDK's drop-in activity with the R8-named members its callers use (b is its minified controller field).
package com.adyen.checkout.dropin.internal.ui

import android.content.res.Resources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dropinresult.DropInServiceError
import dropinui.DropInViewModel
import dropinui.PaymentMethodListDialogFragment

open class DropInActivity : FragmentActivity() {
    @JvmField var b: Any? = null
    lateinit var viewModel: DropInViewModel
    var isLoading = false
    var orderRequested = false
    var shownError: List<Any?>? = null
    val sdkStrings = HashMap<Int, String>()
    private val sdkResources by lazy {
        val base = super.getResources()
        object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getText(id: Int): CharSequence = sdkStrings[id] ?: base.getText(id)
        }
    }

    override fun getResources(): Resources = sdkResources

    fun g(): DropInViewModel = viewModel

    fun u(loading: Boolean) {
        isLoading = loading
    }

    fun D() = finish()

    fun h(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    fun n() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
    }

    fun l(error: DropInServiceError) = w(null, error.errorMessage ?: "", error.reason ?: "", error.dismissDropIn)

    fun w(title: String?, message: String, reason: String, terminate: Boolean) {
        shownError = listOf(title, message, reason, terminate)
    }

    fun s() {
        orderRequested = true
    }

    fun x() {
        n()
        PaymentMethodListDialogFragment().show(supportFragmentManager, "PAYMENT_METHODS_LIST_FRAGMENT")
    }
}
