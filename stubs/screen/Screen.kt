// Stands for a Compose screen: its configuration, host and renderer.
package screen

import runtime.ObservableValue
import style.StyleResolver

class ScreenConfig(val name: String)

class ScreenOwner(val resourcesState: ObservableValue<*>)

class ScreenHost(val owner: ScreenOwner)

class ScreenRenderer(val host: ScreenHost, val config: ScreenConfig, val style: StyleResolver)
