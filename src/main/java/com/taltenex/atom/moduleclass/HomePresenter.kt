/*
 * Passes the view's two callbacks straight to HomeModel as method references, with no progress
 * handling.
 */
package com.taltenex.atom.moduleclass

class HomePresenter(private val view: HomeInterface.View, private val model: HomeModel) {

    fun getAccount() = model.requestAccount(view::accountResponse)

    fun getBranches() = model.requestBranches(view::loadBranches)
}
