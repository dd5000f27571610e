/*
 * Creates its own HistoryModel and passes itself to it, so the reply can come back through
 * deliveryData or showMessage. Both of these hide the progress that requestClass showed.
 */
package com.taltenex.atom.moduleclass.history

import com.taltenex.atom.model.mylessons.Class

class HistoryPresenter(private val view: HistoryContract.View) {

    private val model = HistoryModel(this)

    fun requestClass() {
        view.showProgress()
        model.requestData()
    }

    fun deliveryData(data: List<Class>) {
        view.hideProgress()
        view.loadData(data)
    }

    fun showMessage(message: String) {
        view.hideProgress()
        view.showMessage(message)
    }
}
