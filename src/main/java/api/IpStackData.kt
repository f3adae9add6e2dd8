package api

import com.google.gson.annotations.SerializedName

// ipstack names its fields country_code and ip, the names the repository asks for.
data class IpStackData(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("ip") val ipAddress: String
)
