package app.views

import androidx.core.view.MenuProvider

/** Holds the menu providers added to a menu host. */
class MenuProviderHost {
    val providers = ArrayList<MenuProvider>()

    fun removeProvider(provider: MenuProvider) {
        providers.remove(provider)
    }
}
