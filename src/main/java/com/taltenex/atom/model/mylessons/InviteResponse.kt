/*
 * Gson maps the JSON "reservations" array into this list, which defaults to empty when the key is
 * absent.
 */
package com.taltenex.atom.model.mylessons

import com.google.gson.annotations.SerializedName

data class InviteResponse(
	@SerializedName("reservations")
	var intitations: ArrayList<InvitateItem> = arrayListOf()
)
