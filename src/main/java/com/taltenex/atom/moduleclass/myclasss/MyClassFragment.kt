package com.taltenex.atom.moduleclass.myclasss

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.taltenex.atom.adapter.MyLessonAdapter
import com.taltenex.atom.databinding.FragmentMyclassBinding
import com.taltenex.atom.model.mylessons.Class
import com.taltenex.atom.model.mylessons.InviteResponse
import com.taltenex.atom.moduleschedule.ScheduleActivity

/**
 * The My classes tab: the member's bookings, or (second radio button) the places booked for
 * friends. Cancelling either gives a place back, so the host is told to reload the day's list
 * (a fragment that the system recreated has no host listener).
 */
class MyClassFragment(private val listener: OnLoadDataMyClass? = null) : Fragment(), MyClassContract.View,
    MyLessonAdapter.OnItemClickListener {

    interface OnLoadDataMyClass {
        fun onLoadDataMyClass()
    }

    private lateinit var binding: FragmentMyclassBinding
    private var presenter: MyClassPresenter? = null

    /**
     * Set by a cancel; the reload that follows it tells the host once.
     */
    private var canceled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyclassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MyClassPresenter(this)
        binding.swipeRefresh.setOnRefreshListener { load() }
        binding.radioGroup.setOnCheckedChangeListener { _, _ -> load() }
        load()
    }

    private fun load() {
        if (binding.radioButtonInvitations.isChecked) presenter!!.invitations() else presenter!!.requestClass()
    }

    /**
     * Reloads the list shown, without telling the host (the host calls this).
     */
    fun updateClass() {
        if (presenter != null) load()
    }

    override fun loadData(data: List<Class>, spaces: String, type: String) {
        binding.rvMyClass.adapter = MyLessonAdapter(data, this, binding.root.context)
        binding.lblEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        if (canceled) {
            canceled = false
            listener?.onLoadDataMyClass()
        }
    }

    override fun successInvitations(data: InviteResponse) {
        binding.rvMyClass.adapter = InvititationsAdapter(data.intitations) { presenter!!.deleteInvitations(it) }
        binding.lblEmpty.visibility = if (data.intitations.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun successDeleteInvitation(data: Boolean, message: String) {
        showMessage(message)
        if (data) {
            presenter!!.invitations()
            listener?.onLoadDataMyClass()
        }
    }

    override fun onItemCancel(id: String) {
        canceled = true
        presenter!!.cancelMyLesson(id)
    }

    override fun onInvite(classModel: Class) {}

    override fun onItem(str: String) {}

    /** A booking opens its class's schedule, to book another date. */
    override fun onItemClick(classModel: Class) {
        startActivity(Intent(activity, ScheduleActivity::class.java).putExtra("class", classModel.title))
    }

    override fun succesUpdate() {}

    override fun showProgress() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showMessage(message: String) {
        Toast.makeText(binding.root.context, message, Toast.LENGTH_LONG).show()
    }

    override fun showInvalidSession() {}
}
