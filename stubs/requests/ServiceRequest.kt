// Stands for a drop-in service request (type only) and the host's activity request codes.
package requests

open class ServiceRequest

enum class RequestCode(private val value: Int) {
    Login(1);

    fun code() = value
}
