/*
 * Acts as a zero-argument supplier that returns one value per id. The values mix new instances,
 * shared objects and calls to reducer and IntercomServices accessors. Constructor branches such as
 * BridgeFunction or OkHttpClient build a fresh object on every invoke, while 13 to 17 return the
 * same objects each time. Any id from 29 up, and any negative id, falls to the final else branch.
 */
package app.firebase.bridge

import app.factory.FactoryBuilder
import app.model.RegisteredModel
import app.shared.SharedDefaults
import app.singletons.FifthEntry
import app.singletons.FirstEntry
import app.singletons.FourthEntry
import app.singletons.SecondEntry
import app.singletons.ThirdEntry
import app.support.SupportFunction
import app.wiring.ModelInitializer
import app.provider.IntercomServices
import androidx.lifecycle.j0_2
import io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer
import io.intercom.android.sdk.m5.home.reducers.HomeReducer
import okhttp3.OkHttpClient

/**
 * Produces one of several values, chosen by [id].
 */
class ComponentFactory(val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> BridgeFunction(0)
        1 -> j0_2()
        // Builds a FactoryBuilder with a single registration: RegisteredModel mapped to
        // ModelInitializer(1).
        2 -> FactoryBuilder(21).apply {
            add(RegisteredModel::class, ModelInitializer(1))
        }.build()
        3 -> BridgeFunction(1)
        4 -> BridgeFunction(2)
        5 -> SharedDefaults.value
        6 -> SupportFunction(1)
        7 -> BridgeFunction(3)
        8 -> ConversationReducer.a()
        9 -> ConversationReducer.b()
        // Id 10 never yields a value, because every invoke throws IllegalStateException with this
        // message.
        10 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        11 -> HomeReducer.a()
        12 -> io.intercom.android.sdk.tickets.list.reducers.a()
        13 -> FirstEntry
        14 -> SecondEntry
        15 -> ThirdEntry
        16 -> FourthEntry
        17 -> FifthEntry
        18 -> OkHttpClient()
        19 -> IntercomServices.b()
        20 -> IntercomServices.x0()
        21 -> IntercomServices.p()
        22 -> IntercomServices.I()
        23 -> IntercomServices.m1()
        24 -> IntercomServices.O0()
        25 -> IntercomServices.g2()
        26 -> IntercomServices.y1()
        27 -> IntercomServices.y()
        28 -> IntercomServices.c()
        else -> IntercomServices.J0()
    }
}
