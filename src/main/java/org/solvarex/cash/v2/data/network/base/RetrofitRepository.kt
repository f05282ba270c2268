package org.solvarex.cash.v2.data.network.base

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.network.Api

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class RetrofitRepository(userStore: UserStore) {

    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit

    protected val api: Api

    init {
        okHttpClient = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                    // Request and response lines and headers are logged, bodies (passwords,
                    // tokens) not; the Authorization header value is hidden.
                    redactHeader("Authorization")
                })
                // On an auth failure refresh the token if there is one, then retry with the stored token
                .authenticator(object : Authenticator {
                    override fun authenticate(route: Route?, response: Response): Request? {
                        try {
                            // Matched against the full request URL, built on the URL below.
                            when (response.request().url().toString()) {
                                "${URL}api/auth/confirm-social" ->
                                    throw ExceptionMessage("Этот аккаунт уже привязан")
                                "${URL}api/auth/refresh" -> userStore.clear()
                                else -> {
                                    val token = userStore.token ?: ""
                                    if (token.isNotEmpty()) {
                                        // This runs synchronously on the OkHttp thread that
                                        // received the 401. The request is only handled on a live
                                        // response, by which time init has assigned api.
                                        val authResponse = api.refresh("Bearer $token")
                                                .blockingGet()
                                        userStore.save(authResponse)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Rethrowing makes OkHttp fail the original call with this exception
                            // instead of handing back the 401 response.
                            throw e
                        }
                        // Retries with the token stored now, the refreshed one. With none (there was
                        // none, or the store was just cleared) the 401 is handed back.
                        val token = userStore.token.orEmpty().ifEmpty { return null }
                        return response.request().newBuilder()
                                .header("Authorization", "Bearer $token")
                                .build()
                    }
                })
                .build()

        retrofit = Retrofit.Builder()
                .baseUrl(URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        api = retrofit.create(Api::class.java)
    }

    companion object {
        /**
         * The JVM system property api.url points the app at another server.
         */
        @JvmField
        val URL: String = System.getProperty("api.url", "https://api.service.example/")
        /**
         * Milliseconds, applied to connect, read and write alike: 60 s each.
         */
        const val TIMEOUT = 60_000L
    }

    /**
     * Carries a user-facing text as its message.
     */
    class ExceptionMessage(override val message: String?) : Exception()
}
