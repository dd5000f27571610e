/*
 * Fetches the class dates and books a class. Each method takes an error callback and a result
 * callback. No invalid-session handler is given, so a 401 also reaches the error callback.
 */
package com.taltenex.atom.moduleschedule

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.scheduler.Scheduler
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.toJsonBody
import org.json.JSONObject

/**
 * The dates of one class, and a booking in one of them.
 */
class SchedulerModel {

    fun fetchScheduler(title: String?, onError: (String) -> Unit, deliver: (List<Scheduler>) -> Unit) = CreateToken {
        // A reply without a body yields an empty list.
        BaseClient().provideApiService().fetchScheduler(title).enqueue(ApiCallback(onError) { deliver(it?.classes ?: listOf()) })
    }.refresh()

    fun inscription(lessonId: String?, onError: (String) -> Unit, done: () -> Unit) = CreateToken {
        // A null lessonId leaves fitness_class_id out of the body.
        BaseClient().provideApiService().inscription(JSONObject().put("fitness_class_id", lessonId).toJsonBody())
            .enqueue(ApiCallback(onError) { done() })
    }.refresh()
}
