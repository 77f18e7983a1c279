// Stands for Compose animation specs.
package motion

open class MotionSpec
