package app.firebase.bridge

/** A bridge function object; its kind (0 to 3) says which one. */
class BridgeFunction(val kind: Int)
