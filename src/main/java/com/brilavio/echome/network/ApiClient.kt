/*
 * Holds the app's HTTP stack as lazily built singletons for Gson, a regular OkHttpClient, a stream
 * OkHttpClient and Retrofit, each created on first access by a ServiceProvider instance used as
 * the factory function. API interfaces come from create through the shared Retrofit, and
 * long-lived requests go through newStreamCall on the stream client. The create* methods build a
 * new instance on each call, while the properties return the cached one.
 */
package com.brilavio.echome.network

import app.base.ServiceProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brilavio.echome.util.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private val gson: Gson
        get() = gsonLazy.value

    @JvmStatic
    fun createGson(): Gson = GsonBuilder().create()

    /**
     * SYNCHRONIZED means concurrent first reads build the instance once, and every later read
     * returns that same object.
     */
    private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(2) as () -> Gson)

    private val okHttpClientLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(3) as () -> OkHttpClient)

    private val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value

    private val streamOkHttpClientLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(4) as () -> OkHttpClient)

    private val streamOkHttpClient: OkHttpClient
        get() = streamOkHttpClientLazy.value

    @JvmStatic
    fun createOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. AuthFailureInterceptor therefore sees a response first, and may refresh and retry,
        // before ApiErrorInterceptor turns a non-200 body status into ApiBusinessException.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .eventListenerFactory(::buildEventListener)
            .addInterceptor(BaseUrlOverrideInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ApiErrorInterceptor(gson))
            .addInterceptor(AuthFailureInterceptor(gson))
            .addInterceptor(logging)
            .build()
    }

    /**
     * Creates a new listener for each call. It logs the request method and URL when the call
     * starts, ends or fails, and logs a failure with its IOException.
     */
    private fun buildEventListener(call: okhttp3.Call): EventListener {
        return object : EventListener() {
            override fun callStart(call: okhttp3.Call) {
                val req = call.request()
                Logger.w("OkHttp", "callStart ${req.method} ${req.url}")
            }

            override fun callEnd(call: okhttp3.Call) {
                val req = call.request()
                Logger.w("OkHttp", "callEnd ${req.method} ${req.url}")
            }

            override fun callFailed(call: okhttp3.Call, ioe: IOException) {
                val req = call.request()
                Logger.e("OkHttp", "callFailed ${req.method} ${req.url}", ioe)
            }
        }
    }

    /**
     * Stream client: a read timeout of 0 keeps long-lived responses open. It has no
     * ApiErrorInterceptor and no event listener.
     */
    @JvmStatic
    fun createStreamOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            // 读超时为 0 表示不限制读超时
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlOverrideInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthFailureInterceptor(gson))
            .addInterceptor(logging)
            .build()
    }

    @JvmStatic
    fun createRetrofit(): Retrofit {
        // Reads NetworkConfig.baseUrl at the moment it is called and pairs the cached okHttpClient
        // with a converter on the shared gson, so every API call passes through that client's
        // interceptor chain.
        return Retrofit.Builder()
            .baseUrl(NetworkConfig.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    val retrofit: Retrofit
        get() = retrofitLazy.value

    private val retrofitLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(5) as () -> Retrofit)

    /**
     * Returns an unexecuted Call; the caller chooses execute or enqueue and must close the
     * response it receives.
     */
    fun newStreamCall(request: Request): Call = streamOkHttpClient.newCall(request)
}
