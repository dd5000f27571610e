package com.taltenex.atom.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands on the body of a successful reply; a 401 goes to onInvalidSession when there is one; any
 * other reply gives the server's "message", and a reply that is unreadable or never came gives
 * "Error".
 */
class ApiCallback<T>(
    private val onError: (String) -> Unit,
    private val onInvalidSession: (() -> Unit)? = null,
    private val onSuccess: (T?) -> Unit
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = when {
        response.isSuccessful -> onSuccess(response.body())
        response.code() == 401 && onInvalidSession != null -> onInvalidSession.invoke()
        else -> onError(response.errorBody().message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onError("Error")
}

/**
 * The "message" of a JSON reply body; "Error" when there is none.
 */
fun ResponseBody?.message(): String =
    try { JSONObject(this!!.string()).optString("message", "Error") } catch (e: Exception) { "Error" }

fun JSONObject.toJsonBody(): RequestBody = toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
