package com.taltenex.atom.model.account

/**
 * One of the member's companies (schemas) that ChangeSchemaDialog lists.
 */
data class Config(
    var name: String? = null,
    var permalink: String = "",
    var isSelect: Boolean = false
)
