/*
 * Maps list view types to item views; only the country type is supported, and any other type
 * throws IllegalArgumentException.
 */
package app.countries

import android.content.Context

import listitems.ItemView
import listitems.ViewFactory
import listitems.ViewType

import countryviews.CountryView

internal object ItemViewFactory : ViewFactory {
    override fun createView(
        viewType: ViewType,
        context: Context,
    ): ItemView =
        when (viewType) {
            ViewTypes.Country -> CountryView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
}
