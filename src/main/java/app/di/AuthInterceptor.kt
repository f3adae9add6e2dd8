package app.di

import android.content.SharedPreferences
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(private val prefs: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so an Authorization header already on the request stays alongside
        // this one.
        val originalRequest = chain.request()
        // The user's token is read from the encrypted prefs on each call, so it can change; none
        // stored sends the request as it is.
        val token = prefs.getString("api_token", null) ?: return chain.proceed(originalRequest)

        // Adds the bearer token as the Authorization header
        val authorizedRequest = originalRequest.newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()

        return chain.proceed(authorizedRequest)
    }
}
