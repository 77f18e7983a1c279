// Stands for Compose foundation's PagerState.
package scroll

open class ScrollTarget {
    var currentPage = 0

    open suspend fun scrollToPage(page: Int) {
        currentPage = page
    }
}
