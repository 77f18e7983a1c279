/*
 * An exception that carries only a caller-supplied message.
 */
package app.camera

class CameraNotActiveException(message: String) : Exception(message)
