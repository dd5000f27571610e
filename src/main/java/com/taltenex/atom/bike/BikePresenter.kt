/*
 * Turns seat, waiting-list and invite actions into JSONObjects and passes them to BikeModel, which
 * is given this presenter so it can report back. Each request shows progress on the view. The
 * success and error callbacks hide it and forward the message, and a successful booking ends with
 * view.succesBike.
 */
package com.taltenex.atom.bike

import com.taltenex.atom.model.mylessons.Invite
import org.json.JSONException
import org.json.JSONObject

class BikePresenter(private val view: BikeContract.View): BikeContract.Presenter {

    /**
     * Created with this presenter, so its results can come back through the Presenter callbacks
     * below.
     */
    private var model: BikeModel = BikeModel(this)

    override fun onRequestBike(id: String, num : String, isList : Boolean) {
        view.showProgress()
        val json = JSONObject()
        try {
            json.put("fitness_class_id", id)
            // An empty num sends the request with only the class id and no "ref".
            if(num.isNotEmpty()) json.put("ref",num)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A JSONException only prints its trace; the request is still sent with whatever keys were
        // added.
        model.requestBike(json)
    }

    
    override fun onWaitingList(id: String, num: String) {
        view.showProgress()
        val json = JSONObject()
        try {
            json.put("fitness_class_id", id)
            if(num.isNotEmpty()) json.put("ref",num)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        model.requestList(json)
    }

    override fun successInscription(message: String) {
        view.hideProgress()
        view.showMessage(message)
        view.succesBike()
    }

    /**
     * Hides progress and hands the message to errorMessge; BikeActivity leaves that empty, so the
     * user sees nothing.
     */
    override fun errorInscription(message: String) {
        view.hideProgress()
        view.errorMessge(message)
    }
    
    override fun successList(message: String) {
        view.hideProgress()
        view.showMessage(message)
        view.successList()
    }

    override fun onInvite(invite: Invite) {
        view.showProgress()
        val json = JSONObject()
        try {
            json.put("name", invite.name)
            json.put("email", invite.email)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        model.invite(json, invite)
    }

    override fun successInvite(message: String) {
        view.hideProgress()
        view.successInvite(message)
    }

    /**
     * Builds the confirm request from the invite's class id and member id; it does not show
     * progress itself.
     */
    override fun successFriend(invite: Invite) {
        val json = JSONObject()
        try {
            json.put("fitness_class_id", invite.fitnessClassId)
            json.put("member_id", invite.memberId)
            if (invite.ref != null)
                // ref is sent as a string and only when it is non-null.
                json.put("ref", invite.ref.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        model.confirmInvite(json)
    }

    override fun errorInvite(message: String) {
        view.hideProgress()
        view.errorInvite(message)
    }
 
}
