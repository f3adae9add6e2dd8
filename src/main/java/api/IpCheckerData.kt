/*
 * Country code and IP address as the IP-checker endpoint names them.
 */
package api

data class IpCheckerData(
    val countryCode: String,
    val ipAddress: String
)
