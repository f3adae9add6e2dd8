package offers

/**
 * score is mutable: a boost from the config replaces it, and offers sort by it.
 */
data class OfferItem(
    val id: Int,
    val shortName: String,
    val adCopy: String,
    val offerUrl: String,
    val pictureUrl: String,
    var score: Int = 0
)
