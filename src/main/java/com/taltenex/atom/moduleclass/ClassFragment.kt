/*
 * Hosts the class screens as tabs in a ViewPager and wires them to a HomePresenter. onViewCreated
 * builds the presenter and asks for the account, and accountResponse then stores the session and
 * builds the tabs. Each time the options menu is prepared, setMultiUser requests branches, which
 * loadBranches keeps for the studio-filter dialog. The three child fragments are created once with
 * this fragment as their callback, so a load in one tab can trigger updateClass on the other.
 * initComponents must run before the tabs are built, because setUpFragments reads tabLayout and
 * viewPager.
 */
package com.taltenex.atom.moduleclass

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.adapter.ClassPagerAdapter
import com.taltenex.atom.model.BranchResponse
import com.taltenex.atom.model.Company
import com.taltenex.atom.model.InfoFragment
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.moduleclass.history.HistoryClassFragment
import com.taltenex.atom.moduleclass.homev2.HomeClassV2Fragment
import com.taltenex.atom.moduleclass.myclasss.MyClassFragment
import com.taltenex.atom.util.LocaleHelper
import com.taltenex.atom.util.Settings

class ClassFragment : Fragment(), HomeInterface.View,
    HomeClassV2Fragment.OnLoadDataHomeClass, MyClassFragment.OnLoadDataMyClass {

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var menu: Menu
    /**
     * Created once per ClassFragment and reused each time setUpFragments rebuilds the adapter, so
     * filters and callbacks keep pointing at the same instances.
     */
    private val homeClassV2Fragment = HomeClassV2Fragment(this)
    /**
     * A second HomeClassV2Fragment instance, shown as its own tab only in the pitbull build;
     * setMultiUser calls setPitbull, setCalendar and filter on it in every build.
     */
    private val queries = HomeClassV2Fragment(this)
    private val myClassFragment = MyClassFragment(this)


    /**
     * Stays null until onViewCreated, and the !! calls in this class depend on that having run.
     */
    private var homePresenter: HomePresenter? = null

    private var idBranche: String? = null

    /**
     * Filled by loadBranches; while it is null, tapping the studio menu item does nothing but is
     * still reported as handled.
     */
    private var branchResponse: BranchResponse? = null

    /**
     * Instance method rather than a companion factory, so a caller needs an existing ClassFragment
     * to get a new one with an empty argument Bundle.
     */
    fun newInstance(): ClassFragment {
        val args = Bundle()
        val fragment =
            ClassFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.optAddWod).isVisible = false
        menu.findItem(R.id.optAddBand).isVisible = false
        // Must be stored before setMultiUser, which reads this.menu; setMultiUser reruns on every
        // menu preparation, so branches are re-requested and calendars reset each time.
        this.menu = menu
        setMultiUser()
        super.onPrepareOptionsMenu(menu)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_class, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val homeModel = HomeModel()
        // The pitbull build forces English resources before anything is shown.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
            LocaleHelper.updateResources(requireActivity(), "English")
        }
        homePresenter = HomePresenter(this, homeModel)
        // The answer arrives in accountResponse, which is what builds the tab pages.
        homePresenter!!.getAccount()
        initComponents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared activity title and appbar colour are set again
        // whenever this fragment returns.
        initToolbar()
    }

    override fun onStart() {
        super.onStart()
        // Enabling the options menu here is what leads to onPrepareOptionsMenu and therefore
        // setMultiUser.
        setHasOptionsMenu(true)
    }

    fun initToolbar() {
        val title = requireActivity().findViewById<TextView>(R.id.appbarTitle)
        if (title != null) title.text = getString(R.string.title_class)
        val appbarTitle = requireActivity().findViewById<TextView>(R.id.appbarTitle)
        if (appbarTitle != null) appbarTitle.setTextColor(Color.WHITE)
        // These four builds get the blueRider colour, and every other build gets a black appbar.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
            || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
        ) {
            val appbar = requireActivity().findViewById<Toolbar>(R.id.appbar)
            appbar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blueRider
                )
            )
        } else {
            val appbar = requireActivity().findViewById<Toolbar>(R.id.appbar)
            appbar.setBackgroundColor(Color.BLACK)
        }
    }

    fun initComponents() {
        // The !! throws if the fragment has no view yet, so this may only be called after
        // onCreateView, as onViewCreated does.
        tabLayout = view?.findViewById(R.id.tabLayout)!!
        viewPager = view?.findViewById(R.id.viewPager)!!
    }

    /**
     * The pitbull build gets four untitled tabs (home, queries, my classes, history), and other
     * builds get three titled tabs; any exception is swallowed, which leaves the pager without an
     * adapter.
     */
    fun setUpFragments() {
        try {


            val infoFragments: ArrayList<InfoFragment> = ArrayList()
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
                infoFragments.add(InfoFragment("", homeClassV2Fragment))
                infoFragments.add(InfoFragment("", queries))
                infoFragments.add(InfoFragment("", myClassFragment))
                infoFragments.add(InfoFragment("", HistoryClassFragment()))
            } else {
                infoFragments.add(
                    InfoFragment(
                        getString(R.string.pager_lbl_homeclass),
                        homeClassV2Fragment
                    )
                )
                infoFragments.add(
                    InfoFragment(
                        getString(R.string.pager_lbl_myclass), myClassFragment
                    )
                )
                infoFragments.add(
                    InfoFragment(
                        getString(R.string.pager_lbl_historyclass),
                        HistoryClassFragment()
                    )
                )
            }
            val adapter =
                ClassPagerAdapter(infoFragments, childFragmentManager)
            viewPager.adapter = adapter
            // setupWithViewPager recreates the tabs from the adapter, so the icons must be set
            // after this call; tab indices follow the order pages were added.
            tabLayout.setupWithViewPager(viewPager)
            // The extremefit build uses white text for both the normal and selected tab states.
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit") {
                tabLayout.setTabTextColors(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF")
                )
            }

            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull") {
                tabLayout.getTabAt(0)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_class_2))
                tabLayout.getTabAt(1)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_consultas))
                tabLayout.getTabAt(2)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_myclass_2))
                tabLayout.getTabAt(3).let {
                    it?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_history_2))
                }
            } else {
                tabLayout.getTabAt(0)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_class))
                tabLayout.getTabAt(1)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_myclass))
                tabLayout.getTabAt(2)
                    ?.setIcon(requireActivity().getDrawable(R.drawable.selector_tab_history))
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Requests branches (delivered to loadBranches), resets both home calendars and replaces the
     * menu item's click listener on each call.
     */
    private fun setMultiUser() {
        homePresenter!!.getBranches()
        homeClassV2Fragment.setCalendar()
        queries.setCalendar()
        queries.setPitbull()
        menu.findItem(R.id.optMultiStudio).isVisible = true
        menu.findItem(R.id.optMultiStudio).setOnMenuItemClickListener {
            if (branchResponse != null) {
                StudioDialog(
                    context,
                    branchResponse!!,
                    object : StudioDialog.OnAcceptListener {
                        // Cancelling clears the company filter on both home instances.
                        override fun onCancel() {
                            homeClassV2Fragment.filter(null)
                            queries.filter(null)
                        }

                        override fun onAccept(company: Company?) {
                            // A null company leaves the current filters unchanged.
                            if (company != null) {
                                homeClassV2Fragment.filter(company)
                                queries.filter(company)
                            }
                        }
                    }).show()
            }
            // Returning true marks the click as consumed.
            true
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The presenter's progress, message and invalid-session signals produce no UI here.
     */
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun showMessage(message: String?) {}
    override fun showInvalidSession() {}

    /**
     * The multi-study flag is set to true whether or not an account arrived, only a non-null
     * account is saved as the session, and the tabs are built in both cases.
     */
    override fun accountResponse(account: Account?) {
        if (account != null) {
            Settings.setMultiStudy(true)
            Settings.setUserSession(account)
        } else {
            Settings.setMultiStudy(true)
        }
        setUpFragments()
    }


    override fun loadBranches(branches: BranchResponse?) {
        branchResponse = branches
    }

    /**
     * A load in the home tab refreshes My Classes so both lists show the same reservations.
     */
    override fun onLoadDataHomeClass() {
        myClassFragment.updateClass()
    }

    /**
     * A load in My Classes refreshes both home instances, including the queries one.
     */
    override fun onLoadDataMyClass() {
        homeClassV2Fragment.updateClass()
        queries.updateClass()
    }


}
