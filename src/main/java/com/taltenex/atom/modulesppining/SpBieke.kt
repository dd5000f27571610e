package com.taltenex.atom.modulesppining

/**
 * The booked members ScheduleActivity hands on in its "assist" extra.
 */
typealias SpBieke = com.taltenex.atom.model.scheduler.Assistant
