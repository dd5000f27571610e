/*
 * Connects the lessons screen to its model. Most user actions show progress and start a model
 * request, and each model callback hides progress before passing the result to the view. Once the
 * model confirms that a lesson was cancelled, the presenter reloads the list.
 */
package com.taltenex.atom.moduleclass.myclasss

import com.taltenex.atom.Atom
import com.taltenex.atom.R
import com.taltenex.atom.model.mylessons.InviteResponse
import org.json.JSONException
import org.json.JSONObject

class MyClassPresenter (val view: MyClassContract.View): MyClassContract.Presenter {
  /**
   * The model is given this presenter and reports its results through the presenter's callbacks.
   */
  val model: MyClassModel = MyClassModel(this)

  override fun onInvalidSession() { }

  override fun requestClass() {
    view.showProgress()
    model.requestData()
  }

  override fun coachError() {}

  override fun deliveryData(data: List<com.taltenex.atom.model.mylessons.Class>, spaces: String, type:  String) {
    view.hideProgress()
    view.loadData(data,spaces, type)
  }

  /**
   * Hides progress first, so any message ends a request that left the progress indicator showing.
   */
  override fun showMessage(message: String) {
    view.hideProgress()
    view.showMessage(message)
  }

  override fun cancelMyLesson(id: String) {
    val jsonObject = JSONObject()
    try {
      jsonObject.put("fitness_class_id", id)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    model.requestCancelMyLesson(jsonObject)
  }

  override fun succesCancel() {
    view.hideProgress()
    // Reloads the lessons after a cancel; deliveryData then passes the new list to the view.
    model.requestData()
    view.showMessage(Atom.getAppContext().getString(R.string.msg_success_class_cancel))
  }

  override fun assistantMyLesson(id: String) {
    view.showProgress()
    model.requestUpdate(id)
  }

  override fun succesAssistant() {
    view.hideProgress()
    view.succesUpdate()
  }

  override fun invitations() {
    view.showProgress()
    model.requestInvitations()
  }

  override fun deleteInvitations(id: String) {
    view.showProgress()
    model.deleteInvitations(id)
  }

  override fun successInvitations(data: InviteResponse) {
    view.hideProgress()
    view.successInvitations(data)
  }

  override fun successDeleteInvitations(data: Boolean, message: String) {
    view.hideProgress()
    view.successDeleteInvitation(data, message)
  }

}
