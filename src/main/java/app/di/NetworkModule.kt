/*
 * Builds the app's HTTP stack for Hilt. The IP stack, IP checker, config and AC offers Retrofit
 * APIs use one client setup and the Gson converter. The offers API instead gets its own client,
 * which logs full bodies and adds the bearer token that AuthInterceptor reads from the encrypted
 * prefs provided at the bottom.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import api.AcOffersApi
import api.ConfigApi
import api.IpCheckerApi
import api.IpStackApi
import api.OffersApi
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    // Logging Interceptor
    class NetworkLogger : HttpLoggingInterceptor.Logger {
        /**
         * Timber.tag applies only to the next log call, so it has to run right before each d call.
         */
        override fun log(message: String) {
            Timber.tag("NetworkLog")
            Timber.d(message)
        }
    }

    @Provides
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(NetworkLogger()).apply {
            // At NONE this interceptor logs nothing; a higher level routes lines through
            // NetworkLogger into Timber.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    fun createOkHttpClient(
        @ApplicationContext context: Context,
        networkConnectionInterceptor: NetworkConnectionInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the network connection interceptor sees
        // each request before the logger does.
        return OkHttpClient.Builder()
            .addInterceptor(networkConnectionInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    fun createIpStackApi(client: OkHttpClient, converterFactory: GsonConverterFactory): IpStackApi {
        return Retrofit.Builder()
            .baseUrl("https://api.ipstack.com")
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(IpStackApi::class.java)
    }

    /**
     * Same base URL as AcOffersApi, but each service gets its own Retrofit instance.
     */
    @Provides
    fun createIpCheckerApi(client: OkHttpClient, converterFactory: GsonConverterFactory): IpCheckerApi {
        return Retrofit.Builder()
            .baseUrl("https://backend.example")
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(IpCheckerApi::class.java)
    }

    @Provides
    fun createConverterFactory(): GsonConverterFactory {
        // A default Gson, with no custom adapters or naming policy.
        return GsonConverterFactory.create(Gson())
    }

    @Provides
    fun createConfigApi(client: OkHttpClient, converterFactory: GsonConverterFactory): ConfigApi {
        return Retrofit.Builder()
            .baseUrl("https://config.example")
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(ConfigApi::class.java)
    }



    @Provides
    fun createAcOffersApi(client: OkHttpClient, converterFactory: GsonConverterFactory):AcOffersApi{
        return Retrofit.Builder()
            .baseUrl("https://backend.example")
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(AcOffersApi::class.java)
    }


    @Provides
    fun createOffersApi(authInterceptor: AuthInterceptor, converterFactory: GsonConverterFactory): OffersApi {

        // Built apart from the shared client setup, so these calls skip the network connection
        // interceptor and NetworkLogger and use the library's default logger.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Logging sits before AuthInterceptor, so the logged request lacks the
                // Authorization header that is added later.
                level = HttpLoggingInterceptor.Level.BODY
            })
            .addInterceptor(authInterceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl("https://offers.example")
            .addConverterFactory(converterFactory)
            .client(okHttpClient)
            .build()
            .create(OffersApi::class.java)
    }


    @Provides
    fun createEncryptedPrefs(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // Names are encrypted with deterministic AES256-SIV so a key always maps to the same
        // stored entry; values use AES256-GCM. Both are under a Keystore master key, in the file
        // enc_shared_pref.
        return EncryptedSharedPreferences.create(
            context,
            "enc_shared_pref",
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

}
