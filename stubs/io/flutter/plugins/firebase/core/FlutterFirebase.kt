// Stands for FlutterFire core: the plugins' shared thread pool and the registry that re-initialises them.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object FlutterFirebasePlugin {
    private val count = AtomicInteger()

    @JvmField
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "FlutterFirebase-${count.incrementAndGet()}").apply { isDaemon = true }
    }
}

object FlutterFirebasePluginRegistry {
    /** Re-initialises the registered plugins (none live in this process) and completes [source]. */
    @JvmStatic
    fun a(source: TaskCompletionSource<Any?>) {
        source.setResult(null)
    }
}
