/*
 * Checks that awaitClose runs its block only once the producer's channel closes, and that it
 * refuses calls from outside the producer coroutine.
 */
package channels

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AwaitCloseTest {
    @Test
    fun blockRunsOnceClosedAndOnlyInsideItsProducer() = runBlocking {
        var closed = false
        lateinit var scope: ProducerScope<Int>
        val channel = produce<Int> {
            scope = this
            awaitClose { closed = true }
        }
        // runBlocking has one thread, so yield lets the producer start and suspend in awaitClose.
        yield()
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { scope.awaitClose {} } }
        assertEquals("awaitClose() can only be invoked from the producer context", error.message)
        assertFalse(closed)
        channel.cancel()
        // Lets the cancelled producer resume and run its block.
        yield()
        assertTrue(closed)
    }
}
