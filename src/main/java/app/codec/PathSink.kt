package app.codec

/** Receives the points of a path as it is built. */
interface PathSink {
    fun addPoint(x: Float, y: Float)
}
