// Stands for Compose's LayoutDirection.
package layout

enum class Direction { Ltr, Rtl }
