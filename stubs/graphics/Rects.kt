// Stands for Compose UI graphics' Rect.toAndroidRect (a float rectangle to android.graphics.Rect).
package graphics

import android.graphics.Rect
import android.graphics.RectF

fun RectF.toAndroidRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
