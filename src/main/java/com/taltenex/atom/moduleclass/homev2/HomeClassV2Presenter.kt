/*
 * Wraps HomeClassModel with progress handling: progress shows before the request and hides on both
 * outcomes. The view then gets either the message or the list.
 */
package com.taltenex.atom.moduleclass.homev2

class HomeClassV2Presenter(private val view: HomeClassV2Contract.View, private val model: HomeClassModel) {

    /**
     * date is "yyyy-MM-dd"; a null branchId lists every studio.
     */
    fun getClasses(date: String, branchId: String?) {
        view.showProgress()
        model.requestClasses(date, branchId, {
            view.hideProgress()
            view.showMessage(it)
        }) {
            view.hideProgress()
            view.loadClasses(it)
        }
    }
}
