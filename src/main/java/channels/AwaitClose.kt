/*
 * Lets a producer coroutine wait until its channel closes and then run a cleanup block.
 */
package channels

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the producer channel is closed or cancelled, then runs [block].
 */
suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    if (kotlin.coroutines.coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                // invokeOnClose fires at once if the channel is already closed.
                cont.resume(Unit)
            }
        }
    } finally {
        // Because it sits in finally, block runs after a normal close and on cancellation alike.
        block()
    }
}
