// Stands for the payment SDK's minified analytics manager (h_2, t_2: analytics.AnalyticsManager), its events (d_2) and event factory (v_2).
package z7

typealias h_2 = analytics.AnalyticsManager

typealias t_2 = analytics.AnalyticsManager

open class d_2(val component: String, val type: String?, val target: String?)

object v_2 {
    @JvmStatic
    fun b(component: String, type: String?, target: String?, mask: Int) = d_2(component, type, target)
}
