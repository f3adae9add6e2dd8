/*
 * Groups an ipstack API client, an IP mapper and coroutine dispatchers for shared use.
 */
package app.repositories

import mappers.IpMapper
import api.IpStackApi
import dispatchers.CoroutineDispatchers

class IpStackRepository(
    val api: IpStackApi,
    val mapper: IpMapper,
    val dispatchers: CoroutineDispatchers
)
