/*
 * Keeps its presenter for the reply handler. requestData builds a new client inside the lambda
 * given to CreateToken and calls refresh() at once.
 */
package com.taltenex.atom.moduleclass.history

import com.taltenex.atom.CreateToken
import com.taltenex.atom.network.BaseClient

/**
 * The reply reaches the presenter through HistoryModelCallback.
 */
class HistoryModel(val presenter: HistoryPresenter) {

    fun requestData() = CreateToken {
        BaseClient().provideApiService().getHistoryClass().enqueue(HistoryModelCallback(this))
    }.refresh()
}
