package com.taltenex.atom.model.scheduler

class SchedulerResponse
