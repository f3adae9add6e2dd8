/*
 * Groups an IP checker API client, an IP mapper and coroutine dispatchers for shared use.
 */
package app.repositories

import mappers.IpMapper
import api.IpCheckerApi
import dispatchers.CoroutineDispatchers

class IpCheckerRepository(
    val api: IpCheckerApi,
    val mapper: IpMapper,
    val dispatchers: CoroutineDispatchers
)
