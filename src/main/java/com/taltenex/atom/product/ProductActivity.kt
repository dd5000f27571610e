/*
 * Displays one pending payment passed in the launching intent's extras under "data". The date and
 * total are always shown. If duration is null, the item is treated as a plain purchase:
 * description is used as the name, name as the detail, and quantity and price are listed.
 * Otherwise it is shown as a time-limited plan, with an optional class count and an expiry in
 * days, and the sub-detail view is hidden.
 */
package com.taltenex.atom.product

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltenex.atom.R
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.util.FormatUtil

class ProductActivity : AppCompatActivity() {
    private var product: PendingPayment? = null
    private var isPay: Boolean? = false
    private var showPay: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_buy)
        // The intent must carry extras, or !! throws before anything is displayed.
        product = intent.extras!!.getParcelable("data")
        isPay = intent.extras!!.getBoolean("isPay")
        showPay = intent.extras!!.getBoolean("showPay")
        findViewById<TextView>(R.id.textViewDate).text = FormatUtil.dateApi(product?.createdAt!!)
        // The first "$" is a literal sign before the interpolated total, so a total of 25 shows as
        // "$25".
        findViewById<TextView>(R.id.textViewTotal).text = "$${product?.total}"
        if (product?.duration == null) {
            findViewById<TextView>(R.id.textViewName).text = product?.description
            findViewById<TextView>(R.id.txtDetail).text = product?.name
            findViewById<TextView>(R.id.textViewSubDetail).text = "${getString(R.string.text_quantity)} ${product?.quantity}\n${
                getString(
                    R.string.text_price
                )
            } $${product?.price}"
        } else {
            findViewById<TextView>(R.id.textViewName).text = product?.name
            if (product?.totalClasses != null && product?.totalClasses!! > 0) {
                // Every "$" in the resource text is replaced with the count, so a count of 8 puts
                // "8" at each placeholder. When the count is null or 0, txtDetail keeps its layout
                // text.
                findViewById<TextView>(R.id.txtDetail).text = getString(R.string.access_to).replace("$", product?.totalClasses.toString())
            }
            findViewById<TextView>(R.id.txtExpire).text = getString(R.string.expires_in).replace("$", FormatUtil.getDays(product?.duration!!).toString())
            // Quantity and price lines only apply to purchases without a duration.
            findViewById<TextView>(R.id.textViewSubDetail).visibility = View.GONE
        }
    }
}
