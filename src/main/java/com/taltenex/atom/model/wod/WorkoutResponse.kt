package com.taltenex.atom.model.wod

class WorkoutResponse
