package com.taltenex.atom.model

/**
 * The studios of the member's company (GET branches).
 */
class BranchResponse(val branches: List<Company> = listOf())
