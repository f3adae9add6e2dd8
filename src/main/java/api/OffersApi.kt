/*
 * Retrofit GET on offers; each argument becomes a query parameter, and the offer list arrives
 * wrapped in OffersData.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Query

interface OffersApi {
    @GET("offers")
    suspend fun getOffers(
        @Query("pubId") pubId: Int,
        @Query("trackId") trackId: String,
        @Query("virtualCurrencyId") virtualCurrencyId: Int,
        @Query("trackCode") trackCode: Int,
        @Query("appName") appName: String,
        @Query("appId") appId: String
    ): ApiResponse<OffersData>
}
