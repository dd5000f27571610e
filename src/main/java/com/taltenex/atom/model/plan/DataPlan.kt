package com.taltenex.atom.model.plan

/**
 * The active nutrition plan of one type (GET nutritions/active); data is null when there is none.
 */
class DataPlan(val data: Plan? = null) {
    /** description is HTML. */
    class Plan(val name: String = "", val description: String = "")
}
