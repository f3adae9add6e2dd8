/*
 * Fetches offers from the repository's API on its IO dispatcher and turns each returned entry into
 * an OfferItem. When the response carries no data, it returns an empty list instead of failing.
 * Null names, descriptions and URLs become empty strings, so OfferItem text fields always hold a
 * value.
 */
package app.repositories

import kotlinx.coroutines.withContext
import offers.OfferItem

class AcOffersRepositoryGetOffers(private val repository: AcOffersRepository) {
    suspend operator fun invoke(): List<OfferItem> {
        return withContext(repository.dispatchers.io) {
            val response = repository.api.getOffers(
                ipComCountCode = 12,
                acid = "YOUR_CONTENT_LOCKER_ID",
                ac14 = 16,
                uid = 3,
                pid = 3,
                appName = "iwogta",
                appId = "iwo"
            ).data

            if (response == null) {
                emptyList()
            } else {
                response.map { offer ->
                    OfferItem(
                        id = offer.id,
                        shortName = offer.contentLockerName ?: "",
                        adCopy = offer.contentLockerDescription ?: "",
                        offerUrl = offer.offerUrl ?: "",
                        pictureUrl = offer.imageUrl ?: ""
                    )
                }
            }
        }
    }
}
