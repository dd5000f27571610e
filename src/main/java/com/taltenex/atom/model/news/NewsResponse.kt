package com.taltenex.atom.model.news

/**
 * The answer of GET news.
 */
data class NewsResponse(
    var news: List<New> = listOf()
)
