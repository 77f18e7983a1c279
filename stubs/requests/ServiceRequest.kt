// Stands for a drop-in service request (type only).
package requests

open class ServiceRequest
