/*
 * Declares the history screen's callback, which receives the member's past bookings as a list.
 */
package com.taltenex.atom.moduleclass.history

import com.taltenex.atom.model.mylessons.Class
import com.taltenex.atom.util.BaseView

interface HistoryContract {

    interface View : BaseView {
        fun loadData(data: List<Class>)
    }
}
