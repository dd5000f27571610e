package com.taltenex.atom.model.routine

class RoutineResponse
