// Stands for Compose foundation's pager defaults and its scroll-to-page coroutine.
package pager

import animation.AnimationSpecHolder
import kotlinx.coroutines.CoroutineScope
import scroll.ScrollTarget
import tasks.ResumeCallback

object PagerDefaults {
    @JvmField
    val offset = 0f
}

class ScrollTask(
    private val target: ScrollTarget?,
    private val page: Int,
    callback: ResumeCallback?,
    spec: AnimationSpecHolder?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target?.scrollToPage(page)
    }
}
