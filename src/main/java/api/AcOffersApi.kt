/*
 * Retrofit GET on offers/content-locker; every argument becomes a query parameter, and the wrapped
 * list may be null when the server sends no data.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Query

interface AcOffersApi {
    @GET("offers/content-locker")
    suspend fun getOffers(
        @Query("ipComCountCode") ipComCountCode: Int,
        @Query("acid") acid: String,
        @Query("ac14") ac14: Int,
        @Query("uid") uid: Int,
        @Query("pid") pid: Int,
        @Query("appName") appName: String,
        @Query("appId") appId: String
    ): ApiResponse<List<AcOffer>>
}
