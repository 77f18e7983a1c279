// Stands for Compose animation: animated values and progress specs.
package anim

import motion.MotionSpec

class AnimationHolder(var value: Any?) {
    fun currentValue(): Any? = value
}

data class ProgressSpec(val spec: MotionSpec, val progress: Float)
