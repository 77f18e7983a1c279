// Stands for kotlin-reflect's JVM built-ins settings computation.
package providers

import builtins.CustomizerSettings
import builtins.PlatformBuiltIns

class ProviderLambda(private val builtIns: PlatformBuiltIns, private val id: Int) : () -> Any? {
    override fun invoke() = CustomizerSettings(builtIns.builtInsModule)
}
