/*
 * Asks the IP checker API for the caller's connection data on the IO dispatcher and keeps only the
 * country code and IP address.
 */
package app.repositories

import kotlinx.coroutines.withContext
import connection.IpInfo

class IpCheckerRepositoryGetUserConnectionData(private val repository: IpCheckerRepository) {
    suspend operator fun invoke(): IpInfo? {
        return withContext(repository.dispatchers.io) {
            val response = repository.api.getUserConnectionData().data
            // Missing data yields null, not an IpInfo with empty fields.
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
