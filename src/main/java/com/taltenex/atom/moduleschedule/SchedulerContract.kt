/*
 * Callbacks of the schedule screen: the class dates, the move to my lessons after a booking, and a
 * booking error.
 */
package com.taltenex.atom.moduleschedule

import com.taltenex.atom.model.scheduler.Scheduler
import com.taltenex.atom.util.BaseView

interface SchedulerContract {

    interface View : BaseView {
        fun loadScheduler(data: List<Scheduler>?)
        fun redirectMyLessons()
        fun errorInscription(message: String?)
    }
}
