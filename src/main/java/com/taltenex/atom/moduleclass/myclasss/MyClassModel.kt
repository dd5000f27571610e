/*
 * Sends the member's class requests and reports each outcome to the presenter. Every method builds
 * its call on a new BaseClient's api service inside CreateToken and ends with refresh(), and the
 * reply comes back asynchronously through ApiCallback. None of them passes an invalid-session
 * handler, so a 401 reaches presenter.showMessage like any other error, with the server's message.
 */
package com.taltenex.atom.moduleclass.myclasss

import com.taltenex.atom.CreateToken
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.message
import com.taltenex.atom.network.toJsonBody
import org.json.JSONObject

class MyClassModel(private val presenter: MyClassContract.Presenter) : MyClassContract.Model {

    override fun requestData() = CreateToken {
        BaseClient().provideApiService().fetchMyLessons().enqueue(ApiCallback(presenter::showMessage) {
            // The reply's classes, spaces and type reach the presenter together in one call.
            presenter.deliveryData(it!!.getmFitnessClasses(), it.spaces, it.type)
        })
    }.refresh()

    override fun requestCancelMyLesson(jsonObject: JSONObject) = CreateToken {
        // The JSONObject goes out unchanged as the JSON request body.
        BaseClient().provideApiService().cancelMyLesson(jsonObject.toJsonBody())
            .enqueue(ApiCallback(presenter::showMessage) { presenter.succesCancel() })
    }.refresh()

    override fun requestUpdate(id: String) = CreateToken {
        BaseClient().provideApiService().updateClass(id)
            .enqueue(ApiCallback(presenter::showMessage) { presenter.succesAssistant() })
    }.refresh()

    override fun requestInvitations() = CreateToken {
        BaseClient().provideApiService().invitations().enqueue(ApiCallback(presenter::showMessage) {
            presenter.successInvitations(it!!)
        })
    }.refresh()

    /**
     * The server's message is passed on either way, with whether the invitation was deleted.
     */
    override fun deleteInvitations(id: String) = CreateToken {
        BaseClient().provideApiService().deleteReservations(id).enqueue(
            ApiCallback({ presenter.successDeleteInvitations(false, it) }) {
                // Here it is the reply body, read through ResponseBody?.message().
                presenter.successDeleteInvitations(true, it.message())
            })
    }.refresh()
}
