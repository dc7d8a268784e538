/*
 * Builds backend request bodies. Callers get a fresh map of app and device fields, extend it, and
 * Gson turns it into JSON.
 */
package com.syberel.basedemeo.api.publicapi

import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

object PublicApiConst {

    /**
     * Fields sent with every call; callers add their own to the returned map.
     */
    fun getBaseHaMap(): HashMap<String, Any> {
        // A new map on every call, so fields added by one caller never leak into another request.
        val map = HashMap<String, Any>()
        map["packageName"] = AppDisposition.applicationId
        map["versionName"] = AppDisposition.versionName
        map["channel"] = AppDisposition.FLAVOR
        map["device_id"] = AppDisposition.userData.my_device_id
        return map
    }

    fun getRequestBody(map: Map<String, Any>): RequestBody {
        // Gson writes the map as one JSON object, serialising each Any value by its runtime type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
    }
}
