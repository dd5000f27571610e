/*
 * Shows the account's companies as a tappable list in a cancelable dialog with no title bar.
 * Before building the list, it sets each company's isSelect flag by whether its permalink matches
 * the account's current company, so the adapter can highlight that row. A tap is reported back
 * through callback.
 */
package com.taltenex.atom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.menu.ChangeSchemaAdapter
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.Config

class  ChangeSchemaDialog(context: Context, private val account : Account, val callback : (succes : Boolean, schema : String?) -> Unit) : Dialog(context,
    R.style.dialog), ChangeSchemaAdapter.OnItemClickListener{

    private var schemaAdapter : ChangeSchemaAdapter?  = null

    init {
        this.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_change_eschema)

        for (company in account.companies){
            company.isSelect = account.company.permalink == company.permalink
        }

        // If this chain yields null, schemaAdapter stays null and the RecyclerView shows no rows.
        schemaAdapter= context?.applicationContext?.let {
            ChangeSchemaAdapter(account.companies, this,
                it
            )
        }
        findViewById<RecyclerView>(R.id.recyclerViewSchema).adapter = schemaAdapter
    }

    /**
     * Here name is the permalink the adapter passes, so callback receives true with that permalink
     * before the dialog closes.
     */
    override fun onItem(config: Config?, name: String) {
        callback.invoke(true, name)
        dismiss()
    }
}
