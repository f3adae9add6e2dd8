/*
 * Offer boosts, bans and country list, as the config endpoint gives them.
 */
package config

data class OfferSettings(
    val boosts: Map<Int, Int>,
    val bans: List<Int>,
    val acCountries: List<String>
)
