package app.support

/** A support function object; its kind says which one. */
class SupportFunction(val kind: Int)
