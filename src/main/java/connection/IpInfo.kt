/*
 * Country code and IP address, whichever IP service supplied them.
 */
package connection

data class IpInfo(
    val country: String,
    val ip: String
)
