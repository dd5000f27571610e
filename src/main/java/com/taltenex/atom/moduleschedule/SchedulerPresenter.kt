/*
 * Wraps each model call in the progress: the view shows it first, and both callbacks hide it
 * before reporting. A failed fetch goes to showMessage, and a failed booking goes to
 * errorInscription.
 */
package com.taltenex.atom.moduleschedule

class SchedulerPresenter(private val view: SchedulerContract.View, private val model: SchedulerModel) {

    fun requestSchedulers(title: String?) {
        view.showProgress()
        model.fetchScheduler(title, {
            view.hideProgress()
            view.showMessage(it)
        }) {
            view.hideProgress()
            view.loadScheduler(it)
        }
    }

    fun requestInscription(lessonId: String?) {
        view.showProgress()
        model.inscription(lessonId, {
            view.hideProgress()
            view.errorInscription(it)
        }) {
            view.hideProgress()
            view.redirectMyLessons()
        }
    }
}
