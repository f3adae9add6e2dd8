/*
 * Groups a config API client, a config mapper and coroutine dispatchers for shared use.
 */
package app.repositories

import mappers.ConfigMapper
import api.ConfigApi
import dispatchers.CoroutineDispatchers

class ConfigRepository(
    val api: ConfigApi,
    val mapper: ConfigMapper,
    val dispatchers: CoroutineDispatchers
)
