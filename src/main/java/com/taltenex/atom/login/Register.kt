package com.taltenex.atom.login

import com.google.gson.annotations.SerializedName

/**
 * A new member's data for landing/register-prospects. The company defaults to the base app's.
 */
class Register {
    var gender: String = ""
    @SerializedName("company_permalink")
    var companyPermalink: String = "zen"
    @SerializedName("company_id")
    var companyId: String = ""
    @SerializedName("branch_id")
    var branchId: String = ""
    var name: String = ""
    var email: String = ""
    var password: String = ""
    @SerializedName("shoe_size")
    var shoeSize: String = ""
    var phone: String = ""
}
