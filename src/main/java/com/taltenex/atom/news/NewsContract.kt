/*
 * The news screen receives the whole loaded news reply.
 */
package com.taltenex.atom.news

import com.taltenex.atom.model.news.NewsResponse
import com.taltenex.atom.util.BaseView

interface NewsContract {
    interface View : BaseView {
        fun loadNews(news: NewsResponse)
    }
}
