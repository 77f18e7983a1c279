// Stands for DataStore's preferencesDataStore delegate, named by its store.
package prefs

class PreferencesSpec(val name: String)
