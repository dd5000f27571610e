package com.taltenex.atom.bike

/**
 * The booked members ScheduleActivity hands on in its "assist" extra.
 */
typealias Assist = com.taltenex.atom.model.scheduler.Assistant
