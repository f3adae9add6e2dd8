/*
 * Groups an offers API client, an offer mapper and coroutine dispatchers for shared use.
 */
package app.repositories

import mappers.OfferMapper
import api.AcOffersApi
import dispatchers.CoroutineDispatchers

class AcOffersRepository(
    val api: AcOffersApi,
    val mapper: OfferMapper,
    val dispatchers: CoroutineDispatchers
)
