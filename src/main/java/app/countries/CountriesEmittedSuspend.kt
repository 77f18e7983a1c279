/*
 * Turns a newly emitted country list into display items for the configured locale and selected
 * country, records the selected one in the session profile and country service, then shows the
 * list.
 */
package app.countries

import logging.LogLevel
import logging.Logger

import countrylist.buildCountryList

internal suspend fun emitCountries(
    owner: CountriesOwner,
    countries: List<Any>,
): Unit = with(owner) {
    logAt(LogLevel.DEBUG) { "New countries emitted - countries: ${countries.size}" }
    val cs = buildCountryList(config.settings.locale, config.selectedCountry, countries)
    // Only the first selected item counts; with none, profile and service stay untouched but the
    // list is still shown.
    cs.find { it.isSelected }?.let {
        session.profile.countryCode = it.code
        session.profile.countryName = it.name
        countryService.selectCountry(config.settings.locale, it.code, viewScope())
    }
    showCountries(cs)
}

// Logs with a tag built from the receiver's outer class simple name, without a "Kt" suffix.
private inline fun Any.logAt(
    level: LogLevel,
    message: () -> String,
) {
    if (Logger.logger.isLoggable(level)) {
        val name = javaClass.name
        val outerName = name.substringBefore('$')
        val simpleName = outerName.substringAfterLast('.', outerName)
        // For a class named a.b.MainKt$run$1 the tag becomes CO.Main.
        val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
        Logger.logger.log(level, tag, message(), null)
    }
}
