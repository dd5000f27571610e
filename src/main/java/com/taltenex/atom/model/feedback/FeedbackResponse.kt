package com.taltenex.atom.model.feedback

/**
 * The questions to rate for one kind of resource (GET feedback/questions/list).
 */
class FeedbackResponse(val questions: List<Question> = listOf()) {
    class Question(val id: Int = 0, val question: String = "")
}
