/*
 * Groups an offers API client, an offer mapper and coroutine dispatchers for shared use.
 */
package app.repositories

import mappers.OfferMapper
import api.OffersApi
import dispatchers.CoroutineDispatchers

class OffersRepository(
    val api: OffersApi,
    val mapper: OfferMapper,
    val dispatchers: CoroutineDispatchers
)
