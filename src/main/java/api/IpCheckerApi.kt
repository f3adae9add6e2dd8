/*
 * Retrofit GET on ip, giving the caller's country code and IP address.
 */
package api

import retrofit2.http.GET

interface IpCheckerApi {
    @GET("ip")
    suspend fun getUserConnectionData(): ApiResponse<IpCheckerData>
}
