package app.di

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so an Authorization header already on the request stays alongside
        // this one.
        val originalRequest = chain.request()

        // Adds the bearer token as the Authorization header
        val authorizedRequest = originalRequest.newBuilder()
            .addHeader("Authorization", "Bearer YOUR_API_TOKEN")
            .build()

        return chain.proceed(authorizedRequest)
    }
}
