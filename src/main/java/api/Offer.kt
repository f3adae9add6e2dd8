/*
 * One offer as the offers endpoint's JSON gives it.
 */
package api

data class Offer(
    val offerId: Int,
    val shortName: String,
    val adCopy: String,
    val link: String,
    val pictureUrl: String
)
