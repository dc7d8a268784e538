/*
 * Holds the single backend API instance that every request helper shares. Its base URL comes from
 * the api_base_url string resource.
 */
package com.syberel.basedemeo.api.publicapi

import android.os.Handler
import android.os.Looper
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.nanjingwxiao.hmxq.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API once, on first use, so AppDisposition.appContext must be set by then.
 */
object PublicRetrofitManager {

    /**
     * lazy is synchronized by default, so parallel first calls still build only one instance.
     */
    private val api: PublicApiRequest by lazy {
        val mainHandler = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(AppDisposition.appContext.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks touch views, so they are posted to the main thread (as Retrofit does on a
            // device) also where Retrofit does not detect Android.
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(PublicApiRequest::class.java)
    }

    /**
     * Returns the same instance on every call.
     */
    fun getApiRequest(): PublicApiRequest = api
}
