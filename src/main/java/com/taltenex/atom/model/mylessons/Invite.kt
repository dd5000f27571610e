/*
 * Gson-mapped invite payload: a guest's name and email, a fitness class id and member id, and a
 * ref; the two ids use snake_case JSON keys.
 */
package com.taltenex.atom.model.mylessons

import com.google.gson.annotations.SerializedName

data class Invite(
	var name: String? = null,
	var email: String? = null,
	@SerializedName("fitness_class_id")
	var fitnessClassId: Int? = null,
	@SerializedName("member_id")
	var memberId: Int? = null,
	var ref: Int? = null
)
