package api

// Content-locker texts and links may be missing.
data class AcOffer(
    val id: Int,
    val contentLockerName: String?,
    val contentLockerDescription: String?,
    val offerUrl: String?,
    val imageUrl: String?
)
