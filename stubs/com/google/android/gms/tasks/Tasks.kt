// Stands for Play services Tasks: a task completed once by its source, listeners run on completion, await blocks (Continuation is in its own file).
package com.google.android.gms.tasks

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> internal constructor() {
    private val lock = Object()
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private var complete = false
    private var value: T? = null
    private var failure: Exception? = null

    val isComplete: Boolean get() = synchronized(lock) { complete }
    val isSuccessful: Boolean get() = synchronized(lock) { complete && failure == null }
    val exception: Exception? get() = synchronized(lock) { failure }

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = synchronized(lock) {
            check(complete) { "Task is not yet complete" }
            failure?.let { throw RuntimeException(it) }
            value as T
        }

    /**
     * Listeners run inline, on the completing thread or, for a finished task, on the caller's
     * thread; Play services' addOnCompleteListener without an executor runs them on the main
     * thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        val done = synchronized(lock) { complete.also { if (!it) listeners.add(listener) } }
        if (done) listener.onComplete(this)
        return this
    }

    internal fun complete(result: T?, error: Exception?): Boolean {
        val waiting = synchronized(lock) {
            if (complete) return false
            complete = true
            value = result
            failure = error
            lock.notifyAll()
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { it.onComplete(this) }
        return true
    }

    internal fun await(): T {
        synchronized(lock) { while (!complete) lock.wait() }
        failure?.let { throw ExecutionException(it) }
        return result
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T?) = check(task.complete(result, null)) { "Task is already complete" }
    fun setException(e: Exception) = check(task.complete(null, e)) { "Task is already complete" }
    fun trySetResult(result: T?): Boolean = task.complete(result, null)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = TaskCompletionSource<T>().also { it.setResult(result) }.task

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().also { it.setException(e) }.task

    @JvmStatic
    fun <T> call(executor: Executor, callable: Callable<T>): Task<T> {
        val source = TaskCompletionSource<T>()
        executor.execute {
            try {
                source.setResult(callable.call())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    /**
     * This stub has no main-thread check; Play services' Tasks.await throws IllegalStateException
     * when called on the main thread.
     */
    @JvmStatic
    @Throws(ExecutionException::class, InterruptedException::class)
    fun <T> await(task: Task<T>): T = task.await()
}
