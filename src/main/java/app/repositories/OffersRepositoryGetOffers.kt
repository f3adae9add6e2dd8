/*
 * Fetches offers for a country on the IO dispatcher and maps them to OfferItem, then applies
 * OfferSettings. Offers with banned ids are dropped, boosted ids get a replacement score, and the
 * result is sorted with the highest score first. A null response or a null offers list becomes an
 * empty list before any of these steps.
 */
package app.repositories

import kotlinx.coroutines.withContext
import config.OfferSettings
import offers.OfferItem

class OffersRepositoryGetOffers(
    private val repository: OffersRepository,
    private val countryCode: String,
    private val filter: OfferSettings
) {
    suspend operator fun invoke(): List<OfferItem> {
        return withContext(repository.dispatchers.io) {
            val response = repository.api.getOffers(
                pubId = 94444,
                trackId = countryCode,
                virtualCurrencyId = 7,
                trackCode = 100,
                appName = "android",
                appId = "android"
            ).data

            (response?.offers?.map { offer ->
                OfferItem(
                    id = offer.offerId,
                    shortName = offer.shortName,
                    adCopy = offer.adCopy,
                    offerUrl = offer.link,
                    pictureUrl = offer.pictureUrl
                )
            } ?: emptyList())
                .filter { it.id !in filter.bans }
                .map {
                    // A boost replaces the score rather than adding to it. For example, boosts {7
                    // to 50} turns offer 7's score of 3 into 50, while ids without a boost keep
                    // their own score.
                    val newScore = filter.boosts[it.id] ?: it.score
                    it.apply { score = newScore }
                }
                .sortedWith(OfferScoreComparator())
        }
    }

    /**
     * The arguments are compared in reverse, which puts higher scores first. sortedWith is stable,
     * so offers with equal scores keep the order the API returned them in.
     */
    class OfferScoreComparator : Comparator<OfferItem> {
        override fun compare(o1: OfferItem, o2: OfferItem): Int =
            o2.score.compareTo(o1.score)

    }
}
