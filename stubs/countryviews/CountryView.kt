// Stand-in for a payment UI library's country list item view.
package countryviews

import android.content.Context
import listitems.ItemView

class CountryView(context: Context) : ItemView(context)
