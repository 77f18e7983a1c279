// Stands for an unidentified library's shared configuration stores.
package stores

import db.ConfigStore

object ConfigStores {
    @JvmField val DEFAULT: ConfigStore = object : ConfigStore {}
}
