// Stands for a minified callback that ignores the outcome of a sent message.
package io.intercom.android.sdk.survey.block

class o_2(private val kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {}
}
