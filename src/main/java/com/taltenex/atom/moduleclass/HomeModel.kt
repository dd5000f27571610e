/*
 * Fetches the member's profile and the studio list. Each request is built in a lambda handed to
 * CreateToken, refresh() is then called on it, and each request creates a new BaseClient.
 */
package com.taltenex.atom.moduleclass

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.BranchResponse
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient

/**
 * Each reply is delivered as it comes; a failed request delivers null.
 */
class HomeModel {

    fun requestAccount(deliver: (Account?) -> Unit) = CreateToken {
        // The error detail is dropped, and deliver gets null instead.
        BaseClient().provideApiService().getProfile().enqueue(ApiCallback({ deliver(null) }, onSuccess = deliver))
    }.refresh()

    fun requestBranches(deliver: (BranchResponse?) -> Unit) = CreateToken {
        BaseClient().provideApiService().getBranch().enqueue(ApiCallback({ deliver(null) }, onSuccess = deliver))
    }.refresh()
}
