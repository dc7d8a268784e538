/*
 * Retrofit service interface for the backend, created by PublicRetrofitManager. Each method posts
 * a JSON body and expects the PublicBaseData envelope, which PublicRequsetCallBack unwraps. Paths
 * are relative to the api_base_url resource.
 */
package com.syberel.basedemeo.api.publicapi

import cn.torretia.newmymvpkotlin.data.davertdata.AppConfigData
import com.syberel.basedemeo.data.publicdata.OperaData
import com.syberel.basedemeo.data.publicdata.PicetureData
import com.syberel.basedemeo.data.publicdata.SinceData
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.data.userdata.LoginUserData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Backend calls. Every body is the JSON made by PublicApiConst.getRequestBody; the four list calls
 * share one path and differ only in the groupKey inside the body.
 */
interface PublicApiRequest {
    /**
     * The element type only decides how Gson reads data. It has to match the groupKey the caller
     * put in the body.
     */
    @POST("api/content/list")
    fun getOperaData(@Body body: RequestBody): Call<PublicBaseData<List<OperaData>>>

    @POST("api/content/list")
    fun getSingData(@Body body: RequestBody): Call<PublicBaseData<List<SingData>>>

    @POST("api/content/list")
    fun getSince(@Body body: RequestBody): Call<PublicBaseData<List<SinceData>>>

    @POST("api/content/list")
    fun getSingPicture(@Body body: RequestBody): Call<PublicBaseData<List<PicetureData>>>

    /**
     * Here data is a single AppConfigData object, not a list.
     */
    @POST("api/app/config")
    fun getAppConfig(@Body body: RequestBody): Call<PublicBaseData<AppConfigData>>

    /**
     * The answer is what PublicUserHttpApiTool.saveUser stores as the logged-in user.
     */
    @POST("api/user/login")
    fun login(@Body body: RequestBody): Call<PublicBaseData<LoginUserData>>

    /**
     * Any as data type, because callers only check whether the call succeeded and ignore the
     * content.
     */
    @POST("api/user/quit")
    fun quit(@Body body: RequestBody): Call<PublicBaseData<Any>>

    @POST("api/user/cancel")
    fun cancel(@Body body: RequestBody): Call<PublicBaseData<Any>>

    @POST("api/feedback")
    fun feedback(@Body body: RequestBody): Call<PublicBaseData<Any>>

    /**
     * The Liyao calls use their own path prefix on the same base URL and share the LoginUserData
     * answer with login.
     */
    @POST("liyao/tourist/login")
    fun liyaoTouristLogin(@Body body: RequestBody): Call<PublicBaseData<LoginUserData>>

    @POST("liyao/user/info")
    fun liyaoUserInfo(@Body body: RequestBody): Call<PublicBaseData<LoginUserData>>

    @POST("liyao/user/logout")
    fun liyaoLogout(@Body body: RequestBody): Call<PublicBaseData<Any>>

    @POST("liyao/user/cancel")
    fun liyaoCancel(@Body body: RequestBody): Call<PublicBaseData<Any>>
}
