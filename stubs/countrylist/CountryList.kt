// Stand-in for a payment UI library's country options: country codes with names in the given locale.
package countrylist

import java.util.Locale

class CountryOption(val code: String, val name: String, val isSelected: Boolean)

fun buildCountryList(locale: Locale, selectedCountry: String?, countries: List<Any>): List<CountryOption> =
    countries.map { it.toString() }.map { code ->
        CountryOption(code, Locale("", code).getDisplayCountry(locale), code == selectedCountry)
    }
