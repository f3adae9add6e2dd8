/*
 * OkHttp interceptor that fails a request with IOException when the system reports no connected
 * network, and otherwise sends the request on unchanged.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Without a connection the call ends here, before it reaches the network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A null activeNetworkInfo counts as offline too.
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            throw IOException("No network connection")
        }
        return chain.proceed(chain.request())
    }
}
