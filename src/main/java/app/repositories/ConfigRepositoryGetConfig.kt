/*
 * Loads the remote config on the IO dispatcher and copies its boosts, bans and country list into
 * OfferSettings.
 */
package app.repositories

import kotlinx.coroutines.withContext
import config.OfferSettings

class ConfigRepositoryGetConfig(private val repository: ConfigRepository) {
    suspend operator fun invoke(): OfferSettings? {
        return withContext(repository.dispatchers.io) {
            val response = repository.api.getConfig().data
            // A response without data yields null rather than empty settings, so callers must
            // handle its absence.
            if (response == null) {
                null
            } else {
                OfferSettings(
                    boosts = response.boosts,
                    bans = response.bans,
                    acCountries = response.acCountries
                )
            }
        }
    }
}
