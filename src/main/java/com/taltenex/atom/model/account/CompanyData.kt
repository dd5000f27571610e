/*
 * Company record parsed by Gson; logo_file_name maps to logoFileName, and other keys match
 * property names.
 */
package com.taltenex.atom.model.account

import com.google.gson.annotations.SerializedName

data class CompanyData(
    @SerializedName("logo_file_name")
    var logoFileName: String? = null,
    var id: Int = 0,
    var name: String = "",
    var branches: ArrayList<BranchData> = ArrayList()
)
