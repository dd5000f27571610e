/*
 * Declares the roles of the bike-booking screen: View shows outcomes, Presenter turns user choices
 * into JSON requests and receives results, and Model sends those requests. The Presenter's success
 * and error methods form the return path, and each one calls the matching View method.
 */
package com.taltenex.atom.bike

import com.taltenex.atom.model.mylessons.Invite
import com.taltenex.atom.util.BaseView
import org.json.JSONObject

interface BikeContract {

    interface Model{
        fun requestBike(json: JSONObject)
        fun confirmInvite(json: JSONObject)
        fun requestList(json: JSONObject)
        fun invite(json: JSONObject, invite: Invite)
        
    }


    interface View: BaseView {
        fun successInvite(message: String)
        fun errorInvite(message: String)
        fun successList()
        fun succesBike()
        fun errorMessge(message: String)
        /**
         * Redeclared from BaseView so the contract lists it alongside the booking callbacks.
         */
        override fun showMessage(message: String)
    }

    interface Presenter {
        fun onRequestBike(id: String, num : String, isList : Boolean)
        fun onWaitingList(id: String, num: String)
        fun successList(message: String)
        fun successInscription(message: String)
        fun onInvite(invite: Invite)
        fun successInvite(message: String)
        fun errorInvite(message: String)
        fun errorInscription(message: String)
        fun successFriend(invite: Invite)
    }
}
