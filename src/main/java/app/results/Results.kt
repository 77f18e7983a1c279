package app.results

/** The analytics channel's success reply: a one-element list. */
fun wrapResult(result: Any?): List<Any?> = listOf(result)
