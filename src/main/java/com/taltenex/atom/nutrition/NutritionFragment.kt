/*
 * Shows today's date and the nutrition plan of the type picked in rgSelect, loading it on start
 * and on every change of pick. The view binding lives from onCreateView to onDestroyView. The
 * reply handler reads it again when it runs, so a reply that arrives after the view is gone
 * changes nothing.
 */
package com.taltenex.atom.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.databinding.FragmentNutritionBinding
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.plan.DataPlan
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.util.showSnackMessage

import java.text.DateFormat
import java.util.Date

/**
 * The active nutrition plan, the general one or my personal one as chosen; a note when there is
 * none.
 */
class NutritionFragment : Fragment() {

    companion object {
        fun newInstance() = NutritionFragment()
    }

    private var binding: FragmentNutritionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNutritionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Full date style in the default locale.
        binding.txtCurrentDate.text = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
        binding.rgSelect.setOnCheckedChangeListener { _, checked ->
            requestPlan(if (checked == R.id.rbPersonal) "personal" else "general")
        }
        // The change listener fires only on a change, so the first load reads whichever button is
        // checked now.
        requestPlan(if (binding.rbPersonal.isChecked) "personal" else "general")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Assumes the host is HomeActivity; the casts throw otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundResource(R.color.colorPrimary)
        (activity as HomeActivity).changeTitleWindow(getString(R.string.title_nutrition))
    }

    private fun requestPlan(type: String) = CreateToken {
        // Errors, a 401 among them, show as a snackbar, and only while the view exists.
        BaseClient().provideApiService().fetchPlans(type).enqueue(ApiCallback({ message ->
            binding?.root?.showSnackMessage(message)
        }) { showPlan(it?.data) })
    }.refresh()

    private fun showPlan(plan: DataPlan.Plan?) {
        val binding = binding ?: return
        // A null plan, from a missing body or missing data, shows the no-data note and hides the
        // details.
        binding.textViewNoData.visibility = if (plan == null) View.VISIBLE else View.GONE
        binding.txtDetail.visibility = if (plan == null) View.GONE else View.VISIBLE
        binding.textViewPlan.text = plan?.name
        if (plan != null) {
            // The description is HTML, loaded with no base URL.
            binding.txtDetail.loadDataWithBaseURL(null, plan.description, "text/html", "utf-8", null)
        }
    }
}
