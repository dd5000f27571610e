/*
 * Shows a month calendar and, below it, the classes of the selected day, and lets the user book a
 * class, join its waiting list or open its detail or invite screen. onViewCreated builds three
 * presenters: HomeClassV2Presenter.getClasses(date, branch) answers through loadClasses and then
 * loadData(List<Classe>), which fills the list; MyClassPresenter.requestClass answers through
 * loadData(List<Class>, ...), which feeds setCalendar to mark days. BikePresenter handles
 * bookings, and its success and error callbacks release the canReserve guard and usually call
 * updateClass to reload both sources. The fields seletedDate, idBranche, canReserve and loading
 * are shared by all of these, so onViewCreated must run before filter or a booking.
 */
package com.taltenex.atom.moduleclass.homev2

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.adapter.ClassAdapterV2
import com.taltenex.atom.bike.BikeContract
import com.taltenex.atom.bike.BikePresenter
import com.taltenex.atom.model.Company
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.classe.Classe
import com.taltenex.atom.model.classe.ClasseResponse
import com.taltenex.atom.model.mylessons.Class
import com.taltenex.atom.model.mylessons.InviteResponse
import com.taltenex.atom.moduleaddclass.AddLessonDialogV2
import com.taltenex.atom.moduleclass.myclasss.MyClassContract
import com.taltenex.atom.moduleclass.myclasss.MyClassPresenter
import com.taltenex.atom.modulesppining.InviteActivity
import com.taltenex.atom.modulesppining.SppiningActivityV2
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage
import com.taltenex.atom.wod.EventDecorator
import dmax.dialog.SpotsDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The optional listener is told after every reload that goes through updateClass.
 */
class HomeClassV2Fragment(private val listener: OnLoadDataHomeClass? = null) : Fragment(),
    HomeClassV2Contract.View, ClassAdapterV2.OnItemClickListener,
    AddLessonDialogV2.OnAcceptListener,
    BikeContract.View, MyClassContract.View {

    /**
     * Built at the end of onViewCreated; fnAddClass calls show() on it directly, while dissmiss
     * tolerates it not being set yet.
     */
    lateinit var loading: AlertDialog
    private var presenter: HomeClassV2Presenter? = null
    private var classAdapter: ClassAdapterV2? = null
    private var classesResponse: ClasseResponse? = null
    private var account: Account? = null
    /**
     * Branch filter from filter(); null means no filter, and the same value goes to every
     * getClasses call and to setCalendar.
     */
    private var idBranche: String? = null
    lateinit var presenterBike: BikeContract.Presenter
    private var presenterClass: MyClassPresenter? = null
    /**
     * Only consulted on the build whose application ID is the pitbull one, where it picks which
     * category the list shows.
     */
    private var isPitbull = false

    interface OnLoadDataHomeClass {
        fun onLoadDataHomeClass()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homeclass_v2, container, false)
    }

    fun setPitbull() {
        isPitbull = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = HomeClassModel()
        account = Settings.getUserSession()
        presenter = HomeClassV2Presenter(this, model)
        presenterBike = BikePresenter(this)
        presenterClass = MyClassPresenter(this)
        // setEvents calls requestClass again, so two lesson-list requests go out when the view is
        // created.
        presenterClass!!.requestClass()
        setEvents()
        loading = SpotsDialog.Builder().setContext(requireContext()).build()
    }

    private fun setEvents() {
        setupRefreshLayout()
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnDateChangedListener { widget, date, selected ->
                val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                // The month gets 1 added, as with Calendar.MONTH below; a month value of 2 and day
                // 7 give "03" and "07".
                seletedDate = "${date.year}-${getFormat(date.month, 1)}-${getFormat(date.day, 0)}"
                presenter!!.getClasses(seletedDate, idBranche)
            }
        // On start the calendar selects today and today's classes are loaded, before any user tap.
        val date = Calendar.getInstance()
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
            .setDateSelected(date.time, true)
        this.seletedDate =
            "${date.get(Calendar.YEAR)}-${getFormat(date.get(Calendar.MONTH), 1)}-${
                getFormat(
                    date.get(Calendar.DAY_OF_MONTH),
                    0
                )
            }"
        presenter!!.getClasses(this.seletedDate, idBranche)
        presenterClass!!.requestClass()
    }

    override fun onResume() {
        super.onResume()
        updateClass()
    }

    /**
     * Adds plus, then left-pads to two digits: month 8 with plus 1 gives "09", and 11 with plus 1
     * gives "12".
     */
    private fun getFormat(month: Int, plus: Int): String {
        val m = month + plus
        val value = "$m"
        return if (value.length == 1) "0$value" else value
    }

    /**
     * A finished booking reloads the list, which also resets canReserve and closes the loading
     * dialog.
     */
    override fun succesBike() {
        Toast.makeText(context, getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG)
            .show()
        updateClass()
    }

    override fun successList() {
        Toast.makeText(context, getString(R.string.msg_waiting_add), Toast.LENGTH_LONG).show()
        updateClass()
    }

    /**
     * Releases the booking guard so the user can try again, then shows the message in a snackbar.
     */
    override fun errorMessge(message: String) {
        canReserve = true
        dissmiss()
        val view = requireView().findViewById<LinearLayout>(R.id.linearLayoutMain)
        view?.let {
            showSnackMessage(it, message)
        }
    }

    override fun errorInvite(message: String) {

    }

    /**
     * Lesson list from MyClassPresenter; spaces and type are not used, only the list is kept for
     * the calendar.
     */
    override fun loadData(data: List<Class>, spaces: String, type: String) {
        this.data = data
        setCalendar()
    }

    /**
     * Null until the first lesson list arrives.
     */
    private var data: List<Class>? = null

    /**
     * Runs again whenever the lessons arrive in loadData(List<Class>, ...). While data is null the
     * loop throws and the outer catch leaves the calendar with no decorators at all.
     */
    fun setCalendar() {
        try {
            this.account = Settings.getUserSession()
            // A set, so several classes on one day add a single marked day.
            val listDays = HashSet<CalendarDay>()
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
                .removeDecorators()
            // Mark the days with classes in the filtered branch, or else in the user's branch
            for (c in data!!) {
                // parse reads only the leading yyyy-MM-dd of startAt and ignores any time after
                // it; a class whose value does not parse is skipped.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val date = simpleDateFormat.parse(c.startAt)
                    // With filter "5", a class in branch 7 and a user in branch 7, the first test
                    // fails and the else branch still marks the day.
                    if (c.branchId.toString() == idBranche && (idBranche.isNullOrEmpty()).not()) {
                        listDays.add(CalendarDay.from(date))
                    } else if (this.account != null) {
                        if (c.branchId.toString() == this.account!!.branchId.toString()) {
                            listDays.add(CalendarDay.from(date))
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // One decorator carries every marked day.
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
                .addDecorators(EventDecorator(listDays))
        } catch (ex: Exception) {

        }
    }

    /**
     * Resets the booking guard, closes the loading dialog and reloads both the day's classes and
     * the lesson list, then notifies the host (one that the system recreated has none). Any
     * exception, such as a null presenter before the view exists, is swallowed.
     */
    fun updateClass() {
        canReserve = true
        dissmiss()
        try {
            // Uses the last selected date and the current filter, so a reload keeps what the user
            // was looking at.
            presenter!!.getClasses(seletedDate, idBranche)
            presenterClass!!.requestClass()
            listener?.onLoadDataHomeClass()
        } catch (ex: Exception) {

        }
    }

    override fun showMessage(message: String) {
        canReserve = true
        dissmiss()
    }

    /**
     * Reloads the day's classes for the new branch and redraws the marks from the lesson list
     * already held, without asking for it again.
     */
    fun filter(company: Company?) {
        if (company != null)
            idBranche = company.id.toString()
        else
            idBranche = null

        presenter?.getClasses(seletedDate, idBranche)
        setCalendar()

    }

    /**
     * A null classes list makes the !! below throw; this method does not catch it.
     */
    override fun loadClasses(classes: ClasseResponse?) {
        this.classesResponse = classes


        // In online mode only "online" and "ondemand" classes are kept, and the filtered list
        // replaces the one on the response object.
        if (Settings.isOnline()){
            this.classesResponse!!.classes = classesResponse!!.classes.filter {
                it.classType == "online" || it.classType == "ondemand"
            }
            loadData(classesResponse!!.classes)
            return
        }

        loadData(classesResponse!!.classes)
    }

    fun loadData(classes: List<Classe>) {
        try {
            var cl: MutableList<Classe> = mutableListOf()
            // The pitbull build splits category 3 classes into their own section
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
                // Category 3 classes appear only when setPitbull was called, and every other
                // category appears only when it was not.
                if (isPitbull) {
                    cl = classes.filter {
                        it.categoryId == 3
                    }.toMutableList()
                    classAdapter =
                        context?.applicationContext?.let {
                            return@let ClassAdapterV2(
                                cl,
                                this,
                                account!!.id,
                                it
                            )
                        }
                } else {
                    cl = classes.filter {
                        it.categoryId != 3
                    }.toMutableList()
                    classAdapter =
                        context?.applicationContext?.let {
                            return@let ClassAdapterV2(
                                cl,
                                this,
                                account!!.id,
                                it
                            )
                        }
                }
            } else {
                classAdapter =
                    context?.applicationContext?.let {
                        ClassAdapterV2(
                            classes,
                            this, account!!.id,
                            it
                        )
                    }
            }
            // A new adapter replaces the old one on every load.
            view!!.findViewById<RecyclerView>(R.id.rvLessons)?.adapter = classAdapter
        } catch (ex: NullPointerException) {

        }

    }

    override fun hideProgress() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setRefreshing(false)
    }

    override fun showInvalidSession() {

    }

    override fun showProgress() {
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        } catch (ex: Exception) {

        }

    }

    private fun setupRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setRefreshing(false)
        // Pull-to-refresh reloads only the day's classes, not the calendar marks.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            .setOnRefreshListener { this.presenter!!.getClasses(seletedDate, idBranche) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )
    }

    /**
     * yyyy-MM-dd text; empty until setEvents runs.
     */
    private var seletedDate = ""

    /**
     * Example: capacity 0, not a description tap, not reserved goes to fnAddClass and the waiting
     * list; capacity 5 with a category that requires a reference opens the detail screen; capacity
     * 5, reserved, no reference does nothing.
     */
    override fun onItem(classe: Classe, isDescription: Boolean, isReserved: Boolean, invite: Boolean) {

        if (invite) {
            val intent = Intent(requireActivity(), InviteActivity::class.java)
            intent.putExtra("data", classe)
            intent.putExtra("idUser", this.account!!.id)
            requireActivity().startActivity(intent)
            return
        }

        if (classe!!.availableCapacity <= 0 && !isDescription) {
            if (!isReserved)
                fnAddClass(classe)
            return
        } else {
            // A class with a null fitnessClassesCategory throws here unless isDescription is true.
            if (isDescription || classe.fitnessClassesCategory!!.isRequireRef) {
                showItem(classe)
                return
            } else if (isReserved) {
                return
            } else {
                fnAddClass(classe)
                return
            }
        }
    }

    private fun fnAddClass(classe: Classe) {
        // The dialog is shown before the guard check, so a second tap while a request is pending
        // shows it but sends nothing.
        loading.show()
        // Cleared here and set back to true by errorMessge, showMessage and updateClass.
        if (canReserve) {
            canReserve = false
            if (classe.availableCapacity > 0) {
                // With free places the class is booked; with none the user joins the waiting list.
                presenterBike.onRequestBike(classe.id.toString(), "", false)
            } else if (classe.availableCapacity <= 0) {
                presenterBike.onWaitingList(classe.id.toString(), "")
            }
        }
    }

    private var canReserve = true


    /**
     * Passes the class and the user id to the detail screen, as the invite branch of onItem does.
     */
    private fun showItem(classe: Classe) {
        val intent = Intent(requireActivity(), SppiningActivityV2::class.java)
        intent.putExtra("data", classe)
        intent.putExtra("idUser", this.account!!.id)
        requireActivity().startActivity(intent)
    }

    override fun successInvite(message: String) {

    }

    override fun successInvitations(data: InviteResponse) {

    }

    override fun successDeleteInvitation(data: Boolean, message: String) {

    }

    /**
     * The dialog's value and startAt are ignored; accepting just reloads.
     */
    override fun onAccept(value: String?, startAt: String?) {
        dissmiss()
        updateClass()
    }

    /**
     * Exceptions are swallowed, including the one from reading loading before onViewCreated sets
     * it.
     */
    private fun dissmiss() {
        try {
            loading.dismiss()
        } catch (ex: Exception) {

        }
    }

    override fun succesUpdate() {

    }
}
