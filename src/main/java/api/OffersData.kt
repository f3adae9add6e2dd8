/*
 * Wraps the offer list that the offers endpoint returns.
 */
package api

data class OffersData(val offers: List<Offer>)
