/*
 * Retrofit callback that unwraps the PublicBaseData envelope, so callers see only the data or a
 * message. Each answer calls exactly one of onSuccess or onFail, on the executor of the Retrofit
 * instance in use.
 */
package com.syberel.basedemeo.api.publicapi

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onSuccess gets data only for an HTTP 2xx answer with code 200 and data present; any other
 * answer or a failed call goes to onFail with the best message at hand.
 */
class PublicRequsetCallBack<T>(
    private val onSuccess: (T) -> Unit,
    private val onFail: (String) -> Unit
) : Callback<PublicBaseData<T>> {

    override fun onResponse(call: Call<PublicBaseData<T>>, response: Response<PublicBaseData<T>>) {
        val body = response.body()
        val data = body?.data
        // A code 200 answer with null data also fails, using the body's msg. Example: HTTP 200
        // with code 401 and msg "expired" ends in onFail("expired").
        if (response.isSuccessful && body != null && body.code == 200 && data != null) {
            onSuccess(data)
            return
        }
        // Error answers carry their msg in the error body, which Retrofit does not convert.
        val msg = body?.msg ?: try {
            // A parse error or a non-JSON error body yields null here, and the status code is
            // reported instead.
            Gson().fromJson(response.errorBody()?.string(), PublicBaseData::class.java)?.msg
        } catch (e: Exception) {
            null
        }
        // Example: a 502 answer with an HTML body reports "HTTP 502".
        onFail(msg ?: "HTTP ${response.code()}")
    }

    override fun onFailure(call: Call<PublicBaseData<T>>, t: Throwable) {
        onFail(t.message ?: t.toString())
    }
}
