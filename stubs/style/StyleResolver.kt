// Stands for a screen style resolved from resources and configuration.
package style

import resources.ResourceSet
import screen.ScreenConfig

class StyleResolver(val resources: ResourceSet, val config: ScreenConfig)
