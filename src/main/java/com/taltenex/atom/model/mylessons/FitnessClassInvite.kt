/*
 * Class details nested in an invitation; start and end times stay strings, and every field is
 * nullable.
 */
package com.taltenex.atom.model.mylessons

data class FitnessClassInvite(
        var start_at: String? = "",
        var end_at: String? = "",
        var id: Int? = 0,
        var title: String? = "",
        var class_type: String? = "",
        var available_capacity: Int? = 0,
        var category_id: Int? = 0,
        var capacity: Int? = 0
)
