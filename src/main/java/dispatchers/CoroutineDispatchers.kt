/*
 * Holds the dispatcher for blocking work, which is IO unless a test passes another.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatchers(val io: CoroutineDispatcher = Dispatchers.IO)
