package com.taltenex.atom.model.routine

/**
 * The routines my coach gave me (GET members/routines).
 */
class RoutineResponse(val routines: List<Routine> = listOf()) {
    class Routine(val name: String = "")
}
