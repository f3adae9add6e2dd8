/*
 * Requests the caller's connection data from the ipstack API on the IO dispatcher and wraps the
 * country code and IP in an IpInfo. It returns null when the response has no data.
 */
package app.repositories

import kotlinx.coroutines.withContext
import connection.IpInfo

class IpStackRepositoryGetUserConnectionData(private val repository: IpStackRepository) {
    suspend operator fun invoke(): IpInfo? {
        return withContext(repository.dispatchers.io) {
            val response = repository.api.getUserConnectionData(
                accessKey = "YOUR_IPSTACK_ACCESS_KEY",
                fields = listOf("ip", "country_code")
            ).data

            if (response == null) {
                null
            } else {
                IpInfo(
                    country = response.countryCode,
                    ip = response.ipAddress
                )
            }
        }
    }
}
