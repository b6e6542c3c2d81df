/*
 * Builds a Retrofit service of the subclass's type argument T on a lazily created OkHttpClient,
 * caches it, and wraps calls into Rest results. generateHttpClient sets timeouts and adds an
 * interceptor that stamps channel, version, package, platform, optional distribution and
 * User-Agent headers on each request. It then adds ServerInterceptor, an optional cookie jar and
 * the process hook. generateService reuses that client with Gson and coroutine adapters plus the
 * Retrofit process hook. inlineRequest and both download overloads turn error responses and
 * exceptions into Rest.fail instead of throwing. Subclasses supply baseUrl.
 */
package com.brivaza.base.net

import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.brivaza.base.bean.BaseResp
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.IOUtils
import com.brivaza.base.utils.getChannel
import com.brivaza.base.utils.getPayChannel
import com.brivaza.base.utils.getVersion
import com.brivaza.base.JaBaseApp
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseNetRepo<T>(private val useCookie:Boolean,debug:Boolean=false) {

    private val DEBUG = false

    private val client: OkHttpClient by lazy {
        generateHttpClient()
    }

    private var mService: T? = null

    fun service(): T {
        // The first call builds the service, and every later call returns that same instance.
        if (mService == null) mService = generateService()
        return mService!!
    }

    val httpClient: OkHttpClient
        get() = client

    protected fun generateService(): T {
        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient)
            .baseUrl(baseUrl())
        process(builder)
        // the service interface is the subclass's type argument
        return builder.build().create((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
    }

    protected open fun generateHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(100, TimeUnit.SECONDS)
        builder.addInterceptor(object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val newReq = chain.request().newBuilder()
                newReq.addHeader("channelName", getChannel(JaBaseApp.context))
                newReq.addHeader("versionCode", getVersion(JaBaseApp.context).toString())
                val pkgName = JaBaseApp.context.packageName
                newReq.addHeader("packageName",pkgName)
                newReq.addHeader("platformType","2")
                getPayChannel(JaBaseApp.context)?.let {
                    newReq.addHeader("distribution",it)
                }
                // OkHttp rejects header values containing non-ASCII characters by throwing. In
                // that case the catch retries with the URL-encoded user agent.
                try { newReq.addHeader("User-Agent", UserAgentInterceptor.getUserAgent()) }
                catch (e: Exception) { newReq.addHeader("User-Agent", URLEncoder.encode(UserAgentInterceptor.getUserAgent())) }
                return chain.proceed(newReq.build())
            }
        })
        builder.addInterceptor(ServerInterceptor())
        if(useCookie){
            builder.cookieJar(CookieJarImpl())
        }
        // The subclass hook runs after the built-in interceptors, so any interceptors it adds see
        // requests that already carry the common headers.
        process(builder)
        if (DEBUG) {
            builder.addInterceptor(
                LoggingInterceptor.Builder()
                    .setLevel(Level.BASIC)
                    .tag("BaseNetRepo")
                    .log(2)
                    .build()
            )
        }
        return builder.build()
    }

    open fun process(builder: OkHttpClient.Builder) {}

    open fun process(builder: Retrofit.Builder) {}


    fun clearCookie(){
        // Reading client forces the lazy client to be built. Only a CookieJarImpl, present when
        // useCookie is true, is cleared; any other jar is left alone.
        val cookieJar = client.cookieJar
        when(cookieJar){
            is CookieJarImpl-> cookieJar.clear()
        }
    }

    protected abstract fun baseUrl(): String

    /**
     * Awaits the service call and unwraps its BaseResp: a successful answer with data gives that
     * data as the value, anything else (an error answer, no data, an exception) a failure.
     */
    suspend fun <R> inlineRequest(clazz: Class<R>, call: T.() -> Deferred<BaseResp<out R>>): Rest<R> {
        return try {
            val resp = service().call().await()
            val data = resp.data
            // Success requires both the success flag and non-null data. If data is not an R,
            // clazz.cast throws and the catch below turns it into a failure.
            if (resp.isSuccess && data != null) Rest.success(clazz.cast(data))
            else Rest.fail(null, resp.msg ?: "请求失败", resp.toString())
        } catch (e: Exception) {
            Rest.fail(e, "请求失败")
        }
    }

    fun download(call: ()-> Call<ResponseBody>): Rest<ByteArray> {
        return try {
            // execute() blocks the calling thread until the response arrives, unlike the
            // suspending inlineRequest.
            val rst = call().execute()
            if (!rst.isSuccessful) Rest.fail(null, "请求失败", rst.errorBody()?.string())
            else {
                // bytes() reads the entire body into memory, and a missing body is reported as a
                // failure.
                val data = rst.body()?.bytes()
                if (data == null) Rest.fail(null, "请求失败") else Rest.success(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Rest.fail(e,"请求失败")
        }
    }
    fun download(output: OutputStream, autoClose: Boolean = true, call: ()-> Call<ResponseBody>): Rest<Boolean> {
        var rst: Response<ResponseBody>? = null
        try {
            rst = call().execute()
            if (!rst!!.isSuccessful) return Rest.fail(null, "请求失败", rst!!.errorBody()?.string())
            val iss = rst!!.body()?.byteStream()
            // A missing body counts as a failed copy rather than an exception.
            val ok = if (iss == null) false else IOUtils.copy(iss, output, false)
            // The input stream is closed here, while the output is handled in finally according to
            // autoClose.
            IOUtils.close(iss)
            return if (ok) Rest.success(true) else Rest.fail(null, "下载失败")
        } catch (e: Exception) {
            e.printStackTrace()
            return Rest.fail(e,"请求失败")
        } finally {
            // finally runs after every return above, including the failure paths. So with
            // autoClose the caller's stream is flushed and closed even when nothing was written.
            if (autoClose) {
                output.flush()
                IOUtils.close(output)
            }
        }
    }
}
