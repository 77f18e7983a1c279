// Stands for kotlin-reflect's renderer of one annotation argument in an annotation's toString.
package annotations

object EntryRenderer {
    val render: (Map.Entry<*, *>) -> CharSequence = { (key, value) ->
        "$key=" + if (value is Array<*>) value.contentToString() else value.toString()
    }
}
