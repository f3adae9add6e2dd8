package api

// Boosts map an offer id to the score that replaces its own; bans list offer ids.
data class ConfigData(
    val boosts: Map<Int, Int>,
    val bans: List<Int>,
    val acCountries: List<String>
)
