/*
 * Retrofit GET on check; the fields list goes out as repeated query parameters.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Query

interface IpStackApi {
    @GET("check")
    suspend fun getUserConnectionData(
        @Query("access_key") accessKey: String,
        @Query("fields") fields: List<String>
    ): ApiResponse<IpStackData>
}
