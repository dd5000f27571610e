package com.taltenex.atom.model.wod

/**
 * The workouts of the days (GET workouts); date is "yyyy-MM-dd".
 */
class WorkoutResponse(val workouts: List<Workout> = listOf()) {
    class Workout(val id: Int = 0, val name: String = "", val description: String = "", val date: String = "")
}
