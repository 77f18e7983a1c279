/*
 * Function reference giving a view parent's own parent, or null at the root.
 */
package app.views

import android.view.ViewParent

val ParentGetter: (ViewParent) -> ViewParent? = ViewParent::getParent
