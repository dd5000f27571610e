/*
 * The home menu screen of a multi-flavor app shows a grid of tiles. Each tile either swaps the
 * host's content frame to another screen or opens a dialog on HomeActivity. Which rows show, and
 * whether the check-in button shows, depends on BuildConfig.APPLICATION_ID. A check-in runs click
 * → init → requestCheckin, which posts the stored last position and, on success, records the
 * current time. validateTimeToCheckIn and canCheckIn read that time back from Settings and keep
 * the button, and the lock flag in Settings, disabled until the next calendar day.
 */
package com.taltenex.atom.menu

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.taltenex.atom.BuildConfig
import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.chronometer.ChronometerFragment
import com.taltenex.atom.dialog.CheckInDialog
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.moduleclass.ClassFragment
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.message
import com.taltenex.atom.nutrition.NutritionFragment
import com.taltenex.atom.pr.PrFragment
import com.taltenex.atom.profile.AccountActivity
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.load
import com.taltenex.atom.util.showSnackMessage
import com.taltenex.atom.wod.WodFragment
import com.taltenex.atom.wod.WodHomeFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements HomeActivity.ListenFromActivity so the host can call doUpdateLogo once onCreateView
 * has registered this fragment as its listener.
 */
class MenuFragment : Fragment(), HomeActivity.ListenFromActivity {

    /**
     * Returns a new fragment with an empty arguments bundle; the receiver's own state is not used.
     */
    fun newInstance(): MenuFragment {
        val args = Bundle()
        val fragment = MenuFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Assigned in onCreateView. requestCheckin, checkInFailed and validateTimeToCheckIn all touch
     * it, so calling them before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var optCheckIn: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the add-WOD action while the menu screen shows; the menu passed in is expected to
        // contain optAddWod.
        menu.findItem(R.id.optAddWod).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_menu, container, false)
        (activity as HomeActivity?)!!.setActivityListener(this)

        changeImage(v)

        optCheckIn = v.findViewById(R.id.optCheckIn)

        // Exactly one branch runs. Only befit shows the button here, and the hidden flavors use
        // INVISIBLE, so the button keeps its space. Only the last three branches set the routine
        // title; an unlisted flavor with Settings.isCrossfit() true gets title_wods_routine.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.sprint") {
            optCheckIn.visibility = View.INVISIBLE
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit") {
            optCheckIn.visibility = View.VISIBLE
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.tko") {
            optCheckIn.visibility = View.INVISIBLE
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo") {
            optCheckIn.visibility = View.INVISIBLE
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape") {
            optCheckIn.visibility = View.INVISIBLE
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit") {
            optCheckIn.visibility = View.INVISIBLE
            // Extremefit swaps the crossfit row for the gym row and removes the crossfit row's
            // space with GONE.
            v.findViewById<ConstraintLayout>(R.id.rowCrossfit).visibility = View.GONE
            v.findViewById<ConstraintLayout>(R.id.rowGym).visibility = View.VISIBLE

            v.findViewById<TextView>(R.id.txtRoutineWods).setText(R.string.title_routine)
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness") {
            v.findViewById<TextView>(R.id.txtRoutineWods).setText(R.string.title_routine)
        } else {
            v.findViewById<TextView>(R.id.txtRoutineWods).setText(if (Settings.isCrossfit()) R.string.title_wods_routine else R.string.title_routine_wod)
        }

        // None of these flavors appears in the chain above, so for them this is the only row
        // change: gym and crossfit rows are removed and only the online row shows.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia"
        ) {
            v.findViewById<ConstraintLayout>(R.id.rowGym).visibility = View.GONE
            v.findViewById<ConstraintLayout>(R.id.rowCrossfit).visibility = View.GONE
            v.findViewById<ConstraintLayout>(R.id.rowOnLine).visibility = View.VISIBLE
        }

        // Stores false through Settings.isOnline before opening ClassFragment. The online tile
        // opens the same fragment under the same tag after storing true, so that stored value is
        // the only difference between the two tiles.
        v.findViewById<LinearLayout>(R.id.frameClass).setOnClickListener {
            Settings.isOnline(false)
            // Every tile replaces content_frame and adds the transaction to the back stack, so
            // Back returns to this menu.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, ClassFragment(), "frag_class")
                .addToBackStack(null)
                .commit()
        }

        v.findViewById<LinearLayout>(R.id.frameNutrition).setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, NutritionFragment.newInstance(), "frag_nutrition")
                .addToBackStack(null)
                .commit()
        }

        // Account opens as an activity, not a fragment, with isProfile set to true.
        v.findViewById<LinearLayout>(R.id.frametAccount).setOnClickListener {
            startActivity(
                Intent(activity, AccountActivity::class.java)
                    .putExtra("isProfile", true)
            )
        }

        v.findViewById<LinearLayout>(R.id.frameScore).setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, PrFragment.newInstance(), "frag_pr")
                .addToBackStack(null)
                .commit()
        }

        v.findViewById<LinearLayout>(R.id.frameTimer).setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, ChronometerFragment.newInstance(), "frag_chrono")
                .addToBackStack(null)
                .commit()
        }

        v.findViewById<LinearLayout>(R.id.frameWorkout).setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, WodHomeFragment.newInstance(), "frag_home_wod")
                .addToBackStack(null)
                .commit()
        }

        // Buy, News and Box Pro each delegate to a HomeActivity dialog; the unchecked cast throws
        // if the host is another activity.
        v.findViewById<LinearLayout>(R.id.frameBuy).setOnClickListener {
            (activity as HomeActivity).toDialogStore()
        }

        v.findViewById<LinearLayout>(R.id.frameOnline).setOnClickListener {
            Settings.isOnline(true)
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content_frame,
                    ClassFragment(),
                    "frag_class"
                )
                .addToBackStack(null)
                .commit()
        }

        v.findViewById<LinearLayout>(R.id.frameNews).setOnClickListener {
            (activity as HomeActivity).toDialogNews()
        }

        // Pitbull opens the account screen with toQR set instead of sending a network check-in;
        // every other flavor goes through init to requestCheckin.
        optCheckIn.setOnClickListener {
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
                startActivity(
                    Intent(activity, AccountActivity::class.java)
                        .putExtra("toQR", true)
                )
            } else {
                init()
            }
        }

        v.findViewById<LinearLayout>(R.id.frameBoxPro).setOnClickListener {
            (activity as HomeActivity).toDialogBoxPro()
        }

        // Sets the button's colour, background and enabled state from the stored check-in time. It
        // does not change visibility, so the flavor chain above still decides whether the button
        // shows.
        validateTimeToCheckIn()

        // Runs after validateTimeToCheckIn, so for pitbull the text ends white and the button
        // visible whatever the stored time gave.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
            optCheckIn.visibility = View.VISIBLE
            optCheckIn.setTextColor(requireContext().getColor(R.color.white))
        }

        // On Android 13 and later the notification permission is requested each time the view is
        // created, and the launcher's callback then asks Home for the location. On older versions
        // this method triggers neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        return v
    }

    fun requestCheckin() {
        // Disabling first keeps repeated taps from sending a second request while one is in
        // flight. Pitbull re-enables the button at once.
        optCheckIn.isEnabled = false

        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
            optCheckIn.isEnabled = true
        }

        // The request is built inside the lambda handed to CreateToken; refresh() is called on
        // that object.
        CreateToken {

            // The last position stored is sent as the JSON body. Without one there is nothing to
            // send: the button comes back and the error shows, as for a failed request.
            val position = Settings.getLastPosition() ?: return@CreateToken checkInFailed("Error")
            val body =
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    position.toString()
                )

            // A new BaseClient is built per call. enqueue returns at once, and Retrofit on Android
            // delivers the callbacks on the main thread, so they can touch views.
            BaseClient().provideApiService().checkin(body)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Any HTTP response lands here; only a successful one records the
                        // check-in. The time must be stored before validateTimeToCheckIn runs, so
                        // that it sees today's date and disables the button.
                        if (!response.isSuccessful) return checkInFailed(response.errorBody().message())
                        Settings.setTimeCheckIn(Date())
                        // Trace: the time just stored is today, so canCheckIn returns false.
                        // validateTimeToCheckIn then disables the button and writes the lock as
                        // false again.
                        Settings.setLockCheckIn(false)
                        validateTimeToCheckIn()
                        // The dialog's callback opens the WOD calendar via openCalendar.
                        CheckInDialog(activity) { openCalendar() }.show()

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Transport failures, such as no connection, give only a generic message.
                        checkInFailed("Error")
                    }
                })
        }.refresh()
    }

    /**
     * A check-in that did not go through: the button is enabled again for a retry and the error
     * is shown.
     */
    private fun checkInFailed(message: String) {
        // The button comes back only when canCheckIn allows it. If a check-in is already stored
        // for today, it stays disabled. view is null once the fragment's view is gone, and then
        // the snack is skipped.
        validateTimeToCheckIn()
        view?.showSnackMessage(message)
    }

    private val UPDATE_INTERVAL = (2000).toLong()
    private val FASTEST_INTERVAL: Long = 2000

    lateinit var mLocation: Location

    /**
     * Each time the menu returns to the foreground, Home's app bar is made transparent and its
     * title is set from a string resource.
     */
    override fun onResume() {
        super.onResume()

        (activity as HomeActivity).appbar.setBackgroundResource(android.R.color.transparent)

        (activity as HomeActivity).changeTitleWindow(getText(R.string.empty).toString())
    }

    /**
     * The enabled state gets bg_checkin, black text, and white text for the five listed flavors,
     * and stores the lock as true. The disabled state gets the yellow border, white text, and gray
     * text for tko and judasteponefit, and stores the lock as false. The stored lock always
     * follows the button's enabled state.
     */
    fun validateTimeToCheckIn() {
        if (canCheckIn()) {
            if (BuildConfig.APPLICATION_ID != "com.taltenex.atom.tko" && BuildConfig.APPLICATION_ID != "com.taltenex.judasteponefit" && BuildConfig.APPLICATION_ID != "com.taltenex.atom.extremefit" && BuildConfig.APPLICATION_ID != "com.taltenex.atom.lift_studio" && BuildConfig.APPLICATION_ID != "com.taltenex.atom.reshape") {
                optCheckIn.setTextColor(Color.BLACK)
            } else {
                optCheckIn.setTextColor(Color.WHITE)
            }
            optCheckIn.setBackgroundResource(R.drawable.bg_checkin)
            optCheckIn.isEnabled = true
            Settings.setLockCheckIn(true)
        } else {
            if (BuildConfig.APPLICATION_ID != "com.taltenex.atom.tko" && BuildConfig.APPLICATION_ID != "com.taltenex.judasteponefit") {
                optCheckIn.setTextColor(Color.WHITE)
            } else {
                optCheckIn.setTextColor(Color.GRAY)
            }
            optCheckIn.setBackgroundResource(R.drawable.border_yellow_single)
            optCheckIn.isEnabled = false
            Settings.setLockCheckIn(false)
        }
    }

    /**
     * Reached from the check-in dialog's callback. The WOD screen goes on the back stack like the
     * menu tiles.
     */
    internal fun openCalendar() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, WodFragment.newInstance(), "frag_wod")
            .addToBackStack(null)
            .commit()
    }

    /**
     * The launcher is created as a field so registration happens before the fragment reaches
     * STARTED, as registerForActivityResult requires. Whatever the answer, Home then asks for the
     * location: one request at a time.
     */
    private val pushNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { (activity as HomeActivity).storeLastPosition() }


    // Check-in is allowed once per calendar day
    private fun canCheckIn(): Boolean {
        if (Settings.getTimeCheckIn() != null) {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, using the default
            // time zone. A check-in at 23:50 yesterday becomes yesterday's midnight, which is
            // before today's, so the result is true. One at 00:05 today gives the same day, so the
            // result is false.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                return dateFormat.parse(dateFormat.format(Settings.getTimeCheckIn())).before(
                    dateFormat.parse(
                        dateFormat.format(
                            Date()
                        )
                    )
                )
            } catch (e: ParseException) {
                // A parse failure is only logged, and control falls through to false, which keeps
                // the button disabled.
                e.printStackTrace()
            }

            return false
        }

        // With no check-in time stored, as on a first run, check-in is allowed.
        return true
    }

    /**
     * Reached from the check-in click for every flavor but pitbull; it only forwards to
     * requestCheckin.
     */
    fun init() {
        requestCheckin()
    }

    /**
     * Home calls this through the listener. It passes no root, so the fragment's current view is
     * used.
     */
    override fun doUpdateLogo() {
        changeImage()
    }

    /**
     * Only atomstudio loads a remote logo. An empty URL is skipped, and load or view-lookup
     * exceptions are swallowed, leaving the current image. onCreateView passes the view it has
     * just inflated, since the fragment does not hold it yet.
     */
    private fun changeImage(root: View? = view) {
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.atomstudio") {
            val logoUrl = Settings.getLogoUrl()
            if (logoUrl != "") {
                try {
                    val image = root!!.findViewById<ImageView>(R.id.imageViewLogo)
                    image.load(logoUrl)
                } catch (e: Exception) {
                }
            }
        }
    }
}
