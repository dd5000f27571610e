/*
 * Shows progress, then asks DetailsClassModel for the class. Progress is hidden on both outcomes
 * before the view shows the error message or the class.
 */
package com.taltenex.atom.moduleclass.detailsclass

import com.taltenex.atom.model.classe.FitnessClass

class DetailsClassPresenter(private val view: DetailsClassContract.View) {

    private val model = DetailsClassModel()

    fun requestClass(id: String) {
        view.showProgress()
        model.requestClass(id, {
            view.hideProgress()
            view.showMessage(it)
        }) { data: FitnessClass ->
            view.hideProgress()
            view.loadData(data)
        }
    }
}
