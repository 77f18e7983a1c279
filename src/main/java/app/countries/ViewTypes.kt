/*
 * One list-item view type, Country, implementing ViewType.
 */
package app.countries

import listitems.ViewType

internal enum class ViewTypes : ViewType { Country }
