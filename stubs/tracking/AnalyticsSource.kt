// Stands for the payment SDK's analytics source (the payment method type).
package tracking

class AnalyticsSource(val type: String)
