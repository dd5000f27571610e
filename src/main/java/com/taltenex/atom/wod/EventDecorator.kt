/*
 * Marks days on a MaterialCalendarView: the calendar asks shouldDecorate about each day, and
 * matching days get a red dot of radius 6.
 */
package com.taltenex.atom.wod

import android.graphics.Color
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Puts a dot under each of the given days of a calendar.
 */
class EventDecorator(dates: Collection<CalendarDay>) : DayViewDecorator {

    /**
     * A hash set makes each lookup quick; duplicate days collapse into one.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay) = dates.contains(day)

    override fun decorate(view: DayViewFacade) = view.addSpan(DotSpan(6f, Color.RED))
}
