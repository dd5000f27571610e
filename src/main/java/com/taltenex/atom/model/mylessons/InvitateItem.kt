/*
 * Invitation tying a member to a fitness class, with status and timestamps kept as strings.
 */
package com.taltenex.atom.model.mylessons

/**
 * Unlike the other fields, fitness_class and member have no defaults, so the constructor requires
 * them.
 */
data class InvitateItem(
        var id: Int? = 0,
        var fitness_class_id: Int? = 0,
        var member_id: Int? = 0,
        var payment_id: Int? = 0,
        var ref: String? = "",
        var observations: String? = "",
        var status: String? = "",
        var created_at: String? = "",
        var updated_at: String? = "",
        var fitness_class: FitnessClassInvite,
        var member: MemberInvite

)
