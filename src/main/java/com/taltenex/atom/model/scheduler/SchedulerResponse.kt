package com.taltenex.atom.model.scheduler

/**
 * The dates of one class (GET classes/detail?title=).
 */
class SchedulerResponse(val classes: List<Scheduler> = listOf())
