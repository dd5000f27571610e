/*
 * Wraps a message and an optional company; either stays null when absent.
 */
package com.taltenex.atom.model.account

data class CompanyDataResponse(
    var message: String? = null,
    var company: CompanyData? = null
)
