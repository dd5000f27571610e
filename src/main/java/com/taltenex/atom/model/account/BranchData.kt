/*
 * Holds a branch's id and name; the defaults of 0 and "" allow building one without arguments.
 */
package com.taltenex.atom.model.account

data class BranchData(
    var id: Int = 0,
    var name: String = ""
)
