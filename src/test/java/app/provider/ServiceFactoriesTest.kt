/*
 * Checks the service factories, each a function with no parameters that builds an object chosen by
 * an integer index, some with the application passed in. The first test spot-checks single
 * indexes, including a negative one, the types returned, singletons and an index that throws. The
 * second test gathers the provider name at every index of several ranges and requires all of them
 * to be distinct, so no index reaches another index's provider.
 */
package app.provider

import app.factory.ModelFactory
import app.firebase.bridge.BridgeFunction
import app.firebase.bridge.ComponentFactory
import app.model.RegisteredModel
import app.singletons.FirstEntry
import app.singletons.FifthEntry
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.IntercomService
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceFactoriesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Invokes the factory and casts the result, so an index returning another type fails here.
     */
    private fun service(factory: () -> Any?) = factory() as IntercomService

    @Test
    fun g6_factoriesReturnTheServiceTheirIndexSelects() {
        assertEquals("q0", service(ApplicationServiceFactoryA(app, 0)).provider)
        assertSame(app, service(ApplicationServiceFactoryA(app, 0)).application)
        assertEquals("C1", service(ApplicationServiceFactoryA(app, 29)).provider)
        // The negative index -3 gives the same provider as index 29.
        assertEquals("C1", service(ApplicationServiceFactoryA(app, -3)).provider)
        assertEquals("Y0", service(ApplicationServiceFactoryF(app, 9)).provider)
        assertSame(app, (ApplicationServiceFactoryF(app, 10)() as AppIdentityInjector).application)
        assertEquals("m", service(NoArgServiceFactory(0)).provider)
        assertNull(service(NoArgServiceFactory(0)).application)
        assertNull((NoArgServiceFactory(28)() as AppIdentityInjector).application)
        assertTrue(NoArgServiceFactory(40)() is FallbackPollingUseCase)
        // Each call builds a new object instead of returning a shared one.
        assertNotSame(NoArgServiceFactory(1)(), NoArgServiceFactory(1)())

        assertEquals(3, (ComponentFactory(7)() as BridgeFunction).kind)
        assertTrue((ComponentFactory(2)() as ModelFactory).create(RegisteredModel::class) is RegisteredModel)
        // Indexes 13 and 17 return singleton objects.
        assertSame(FirstEntry, ComponentFactory(13)())
        assertSame(FifthEntry, ComponentFactory(17)())
        assertTrue(ComponentFactory(18)() is OkHttpClient)
        assertEquals("b", service(ComponentFactory(19)).provider)
        assertEquals("J0", service(ComponentFactory(-1)).provider)
        // Index 10 throws at call time because the composition local is absent.
        val error = assertThrows(IllegalStateException::class.java) { ComponentFactory(10)() }
        assertEquals("CompositionLocal LocalSavedStateRegistryOwner not present", error.message)
    }

    @Test
    fun everyFactoryIndexReachesItsOwnProvider() {
        val factories = listOf<(Int) -> () -> Any?>(
            { ApplicationServiceFactoryA(app, it) }, { ApplicationServiceFactoryB(app, it) },
            { ApplicationServiceFactoryC(app, it) }, { ApplicationServiceFactoryE(app, it) },
        )
        // The ranges are 0..29 for A, B, C and E, 0..27 for the no-argument factory, 0..9 for F
        // and 19..29 for ComponentFactory.
        val names = factories.flatMap { f -> (0..29).map { service(f(it)).provider } } +
            (0..27).map { service(NoArgServiceFactory(it)).provider } +
            (0..9).map { service(ApplicationServiceFactoryF(app, it)).provider } +
            (19..29).map { service(ComponentFactory(it)).provider }
        assertEquals(names.size, names.toSet().size)
    }
}
