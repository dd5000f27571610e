/*
 * Defines three layers for the lessons and invitations screen. The view asks the presenter to act,
 * and the presenter forwards requests to the model. The model reports back through the presenter's
 * success callbacks, which pass the results on to the view.
 */
package com.taltenex.atom.moduleclass.myclasss

import com.taltenex.atom.model.mylessons.InviteResponse
import com.taltenex.atom.util.BasePresenter
import com.taltenex.atom.util.BaseView
import org.json.JSONObject

interface MyClassContract {

  interface Model {
    fun requestData()
    fun requestCancelMyLesson(jsonObject: JSONObject)
    fun requestUpdate(id: String)
    fun requestInvitations()
    fun deleteInvitations(id: String)
  }

  interface Presenter: BasePresenter {
    fun requestClass()
    /**
     * spaces and type are passed on unchanged to View.loadData.
     */
    fun deliveryData(data: List<com.taltenex.atom.model.mylessons.Class>, spaces: String, type: String)
    fun cancelMyLesson(id: String)
    fun succesCancel()
    fun assistantMyLesson(id: String)
    fun succesAssistant()
    fun invitations()
    fun deleteInvitations(id: String)
    fun successInvitations(data: InviteResponse)
    fun successDeleteInvitations(data: Boolean, message: String)
  }

  interface View : BaseView {
    fun loadData(data: List<com.taltenex.atom.model.mylessons.Class>, spaces: String, type: String)
    fun succesUpdate()
    fun successInvitations(data: InviteResponse)
    fun successDeleteInvitation(data: Boolean, message: String)
  }
}
