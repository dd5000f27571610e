package com.taltenex.atom.model.record

/**
 * My WOD results, the latest first (GET wods/result/record).
 */
class RecordResponse(val records: List<Record> = listOf()) {
    /** name and date are the workout's; the scores are as entered and null when left out. */
    class Record(
        val name: String = "",
        val date: String = "",
        val time: String? = null,
        val rounds: String? = null,
        val reps: String? = null,
        val max: String? = null,
        val calories: String? = null,
        val comments: String? = null,
        val rx: Boolean = false,
        val pr: Boolean = false
    )
}
