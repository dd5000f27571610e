/*
 * Both extras must be present, or the !! throws in onCreate. With a fresh token, onCreate fetches
 * the questions for the type and adds a label and a five-star bar for each one. ratings links each
 * question id to its bar, and send reads the bars back into an answers array. A successful send
 * shows the server message and closes the screen, while a failure shows its message and stays
 * open.
 */
package com.taltenex.atom.feedback

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.model.feedback.FeedbackResponse
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.message
import com.taltenex.atom.network.toJsonBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Rates a resource (extras: type, e.g. "class", and resourceId): one 1-5 rating per question of
 * that type, sent together.
 */
class FeedbackActivity : AppCompatActivity() {

    /**
     * The map is keyed by question id, so if an id repeats, only the last bar is sent, although
     * both are shown.
     */
    private val ratings = mutableMapOf<Int, RatingBar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val type = intent.getStringExtra("type")!!
        val resourceId = intent.getStringExtra("resourceId")!!
        // The button is active before the questions arrive, and pressing it then sends an empty
        // answers array.
        findViewById<View>(R.id.buttonSend).setOnClickListener { send(type, resourceId) }
        CreateToken {
            BaseClient().provideApiService().getQuestions(type).enqueue(ApiCallback(::showMessage) { showQuestions(it) })
        }.refresh()
    }

    private fun showQuestions(data: FeedbackResponse?) {
        val list = findViewById<LinearLayout>(R.id.linearQuestions)
        // A null answer or a null question list adds nothing.
        for (question in data?.questions ?: listOf()) {
            list.addView(TextView(this).apply { text = question.question })
            val rating = RatingBar(this).apply {
                numStars = 5
                stepSize = 1f
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            list.addView(rating)
            ratings[question.id] = rating
        }
    }

    private fun send(type: String, resourceId: String) {
        val answers = JSONArray()
        // A bar left untouched rates 0 and is sent as value 0, while three stars are sent as 3.
        ratings.forEach { (id, rating) -> answers.put(JSONObject().put("question_id", id).put("value", rating.rating.toInt())) }
        val json = JSONObject().put("type", type).put("resource_id", resourceId).put("answers", answers)
        CreateToken {
            BaseClient().provideApiService().saveFeedback(json.toJsonBody()).enqueue(ApiCallback(::showMessage) {
                showMessage(it.message())
                finish()
            })
        }.refresh()
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
