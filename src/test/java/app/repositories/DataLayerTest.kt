/*
 * Tests the repositories over real Retrofit and OkHttp against a local MockWebServer, using
 * NetworkModule's builders plus an interceptor that redirects calls there. Tests queue replies,
 * run a use case and check its mapped result; some also inspect the recorded request, and the last
 * checks encrypted preferences.
 */
package app.repositories

import android.net.ConnectivityManager
import api.OffersApi
import app.di.AuthInterceptor
import app.di.NetworkConnectionInterceptor
import app.di.NetworkModule
import config.OfferSettings
import connection.IpInfo
import dispatchers.CoroutineDispatchers
import java.io.File
import java.io.IOException
import java.security.Security
import kotlinx.coroutines.runBlocking
import mappers.ConfigMapper
import mappers.IpMapper
import mappers.OfferMapper
import offers.OfferItem
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.AndroidKeyStoreStub

/**
 * Robolectric supplies the Context, ConnectivityManager and SharedPreferences these clients use.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val converter = NetworkModule.createConverterFactory()
    private val dispatchers = CoroutineDispatchers()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Requests take queued bodies in order: in the config test the first call gets the settings
     * and the second gets {}, whose missing data gives null.
     */
    private fun reply(vararg bodies: String) = bodies.forEach { server.enqueue(MockResponse().setBody(it)) }

    // NetworkModule's client, its calls sent on to the local server.
    private fun client(): OkHttpClient = NetworkModule.createOkHttpClient(
        context, NetworkConnectionInterceptor(context), NetworkModule.createLoggingInterceptor()
    ).newBuilder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port)
        // Appended last, so the client's own interceptors see the original URL; plain http because
        // the mock server runs without TLS.
        chain.proceed(chain.request().newBuilder().url(url.build()).build())
    }.build()

    private fun getConfig() = ConfigRepositoryGetConfig(
        ConfigRepository(NetworkModule.createConfigApi(client(), converter), ConfigMapper(), dispatchers)
    )

    @Test
    fun configGivesSettingsOrNullWithoutData() = runBlocking {
        reply("""{"data":{"boosts":{"7":90},"bans":[3],"acCountries":["US"]}}""", "{}")
        // The JSON key "7" arrives as Int key 7, and the other fields carry over unchanged.
        assertEquals(OfferSettings(mapOf(7 to 90), listOf(3), listOf("US")), getConfig()())
        assertNull(getConfig()())
    }

    @Test
    fun ipCheckerGivesCountryAndIp() = runBlocking {
        reply("""{"data":{"countryCode":"PL","ipAddress":"198.51.100.4"}}""")
        val api = NetworkModule.createIpCheckerApi(client(), converter)
        val ipInfo = IpCheckerRepositoryGetUserConnectionData(IpCheckerRepository(api, IpMapper(), dispatchers))()
        assertEquals(IpInfo("PL", "198.51.100.4"), ipInfo)
    }

    @Test
    fun ipStackSendsItsKeyAndFields() = runBlocking {
        reply("""{"data":{"country_code":"DE","ip":"198.51.100.5"}}""")
        val api = NetworkModule.createIpStackApi(client(), converter)
        val ipInfo = IpStackRepositoryGetUserConnectionData(IpStackRepository(api, IpMapper(), dispatchers))()
        assertEquals(IpInfo("DE", "198.51.100.5"), ipInfo)
        val url = server.takeRequest().requestUrl!!
        assertEquals("YOUR_IPSTACK_ACCESS_KEY", url.queryParameter("access_key"))
        // Retrofit sends the list as repeated fields parameters, in list order.
        assertEquals(listOf("ip", "country_code"), url.queryParameterValues("fields"))
    }

    @Test
    fun offersDropBansTakeBoostsComeBestFirstAndCarryTheBearer() = runBlocking {
        val offers = (1..4).joinToString { """{"offerId":$it,"shortName":"","adCopy":"","link":"","pictureUrl":""}""" }
        reply("""{"data":{"offers":[$offers]}}""")
        // The offers client as NetworkModule builds it, with this server for its host.
        val prefs = context.getSharedPreferences("auth", 0).apply { edit().putString("api_token", "u1").commit() }
        // The token was committed synchronously above, so AuthInterceptor finds it on the first
        // request.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(converter).client(client)
            .build().create(OffersApi::class.java)
        // Worked case: boosts 1 to 5 and 3 to 9, ban 2; offer 2 is dropped, 4 keeps score 0, and
        // highest score first gives 3, 1, 4.
        val settings = OfferSettings(mapOf(1 to 5, 3 to 9), listOf(2), emptyList())
        val items = OffersRepositoryGetOffers(OffersRepository(api, OfferMapper(), dispatchers), "US", settings)()
        assertEquals(listOf(3 to 9, 1 to 5, 4 to 0), items.map { it.id to it.score })
        assertEquals("Bearer u1", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun contentLockerOffersGetEmptyTextsForNull() = runBlocking {
        reply("""{"data":[{"id":5,"contentLockerName":"Quiz","offerUrl":"https://o.example/5"}]}""")
        val api = NetworkModule.createAcOffersApi(client(), converter)
        val items = AcOffersRepositoryGetOffers(AcOffersRepository(api, OfferMapper(), dispatchers))()
        // The missing description and image URL parse as null and come back as empty strings, with
        // the score left at 0.
        assertEquals(listOf(OfferItem(5, "Quiz", "", "https://o.example/5", "")), items)
    }

    @Test
    fun offlineCallsFailBeforeReachingTheServer() {
        // With no active network, activeNetworkInfo is null and NetworkConnectionInterceptor
        // throws.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // runBlocking sits inside because assertThrows takes a plain, non-suspending block.
        assertThrows(IOException::class.java) { runBlocking { getConfig()() } }
        // Zero requests shows the call failed before reaching the server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun encryptedPrefsReadBackWhatTheyStoreEncrypted() {
        // MasterKey needs an AndroidKeyStore provider; it is removed in finally because providers
        // are registered JVM-wide.
        Security.addProvider(AndroidKeyStoreStub())
        try {
            NetworkModule.createEncryptedPrefs(context).edit().putString("token", "s3cret").commit()
            // A second prefs instance decrypts what the first wrote, since the stub shares keys
            // across instances.
            assertEquals("s3cret", NetworkModule.createEncryptedPrefs(context).getString("token", null))
            val onDisk = File(context.dataDir, "shared_prefs/enc_shared_pref.xml").readText()
            // Neither the entry name nor its value may appear as plain text in the stored file.
            assertFalse("token" in onDisk || "s3cret" in onDisk)
        } finally {
            Security.removeProvider("AndroidKeyStore")
        }
    }
}
