package com.taltenex.atom.news

import com.taltenex.atom.CreateToken
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.ViewCallback

/**
 * Loads the studio's news (GET news) with a fresh token and hands them to the view.
 */
class NewsPresenter(private val view: NewsContract.View) {

    fun requestNews() {
        view.showProgress()
        CreateToken {
            BaseClient().provideApiService().news.enqueue(ViewCallback(view, view::loadNews))
        }.refresh()
    }
}
