package com.taltenex.atom.moduleclass.history

import com.taltenex.atom.model.mylessons.MyLessonsResponse

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class HistoryModelCallback(private val model: HistoryModel) : Callback<MyLessonsResponse> {
    override fun onResponse(call: Call<MyLessonsResponse>, response: Response<MyLessonsResponse>) {
        // For 401, 403 and 404, the server's "message" field is shown; a missing field yields an
        // empty string. An unreadable or non-JSON body shows the generic "Error". The return stops
        // any data delivery.
        if (response.code() == 401 || response.code() == 404 || response.code() == 403) {
            try {
                val error = response.errorBody()!!.string()
                val jObjError = JSONObject(error)
                model.presenter.showMessage(jObjError.optString("message"))
            } catch (e: IOException) {
                e.printStackTrace()
                model.presenter.showMessage("Error")
            } catch (e: JSONException) {
                e.printStackTrace()
                model.presenter.showMessage("Error")
            }

            return
        }

        // Other unsuccessful codes show nothing.
        if (response.isSuccessful) {
            // A successful response must carry a body and a list, or this throws.
            model.presenter.deliveryData(response.body()?.getmFitnessClasses()!!)
        }
    }

    override fun onFailure(call: Call<MyLessonsResponse>, t: Throwable) {
        // Network or parsing failures show only the generic "Error".
        model.presenter.showMessage("Error")
    }
}
