/*
 * Each request method wraps its API call in a CreateToken, so the session is refreshed and its
 * token stored before the call is enqueued. Every result goes back to the presenter. Successes
 * pass the server message, and failures go to errorInscription for the two booking calls and to
 * errorInvite for the two friend calls.
 */
package com.taltenex.atom.bike

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.mylessons.Invite
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.message
import com.taltenex.atom.network.toJsonBody
import org.json.JSONObject

/**
 * Sends the bookings: a place in a class, a place on its waiting list, and a place for an invited
 * friend (the friend is registered first).
 */
class BikeModel(private val presenter: BikeContract.Presenter) : BikeContract.Model {

    override fun requestBike(json: JSONObject) = CreateToken {
        BaseClient().provideApiService().inscription(json.toJsonBody())
            .enqueue(ApiCallback(presenter::errorInscription) { presenter.successInscription(it.message()) })
    }.refresh()

    override fun requestList(json: JSONObject) = CreateToken {
        BaseClient().provideApiService().fitnessWaitingList(json.toJsonBody())
            .enqueue(ApiCallback(presenter::errorInscription) { presenter.successList(it.message()) })
    }.refresh()

    /**
     * Registers the friend first and writes the returned friend id into the caller's Invite. If
     * the answer or its friend is null, memberId becomes null. successFriend then receives that
     * same object.
     */
    override fun invite(json: JSONObject, invite: Invite) = CreateToken {
        BaseClient().provideApiService().friends(json.toJsonBody()).enqueue(ApiCallback(presenter::errorInvite) {
            invite.memberId = it?.friend?.id
            presenter.successFriend(invite)
        })
    }.refresh()

    /**
     * The friend assistance call reports through the invite handlers and passes the server message
     * on success.
     */
    override fun confirmInvite(json: JSONObject) = CreateToken {
        BaseClient().provideApiService().friendAssistance(json.toJsonBody())
            .enqueue(ApiCallback(presenter::errorInvite) { presenter.successInvite(it.message()) })
    }.refresh()
}
