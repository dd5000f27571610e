package com.taltenex.atom.moduleclass

import com.taltenex.atom.model.BranchResponse
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.util.BaseView

/**
 * The Classes section: the member's account (it builds the tabs) and the studios to filter by.
 */
interface HomeInterface {

    interface View : BaseView {
        /**
         * account is null when it could not be loaded.
         */
        fun accountResponse(account: Account?)

        fun loadBranches(branches: BranchResponse?)
    }
}
