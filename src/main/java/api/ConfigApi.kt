/*
 * Retrofit GET on config, giving the boosts, bans and country settings.
 */
package api

import retrofit2.http.GET

interface ConfigApi {
    @GET("config")
    suspend fun getConfig(): ApiResponse<ConfigData>
}
