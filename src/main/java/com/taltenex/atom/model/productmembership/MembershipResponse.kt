package com.taltenex.atom.model.productmembership

/**
 * GET memberships: the memberships a company sells.
 */
data class MembershipResponse(
    var memberships: List<Memberships>? = null
)
