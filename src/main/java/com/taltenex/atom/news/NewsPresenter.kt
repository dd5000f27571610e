package com.taltenex.atom.news

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.news.NewsResponse
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient

/**
 * Loads the studio's news (GET news) with a fresh token and hands them to the view.
 */
class NewsPresenter(private val view: NewsContract.View) {

    fun requestNews() {
        view.showProgress()
        CreateToken {
            BaseClient().provideApiService().news.enqueue(ApiCallback({ loaded(null) }, {
                view.hideProgress()
                view.showInvalidSession()
            }, ::loaded))
        }.refresh()
    }

    /** Without news (a failed request) the view shows "Error". */
    private fun loaded(news: NewsResponse?) {
        view.hideProgress()
        news?.let(view::loadNews) ?: view.showMessage("Error")
    }
}
