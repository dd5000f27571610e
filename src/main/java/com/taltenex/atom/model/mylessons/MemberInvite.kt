/*
 * Plain holder where every property is nullable and defaults to false, an empty string or zero.
 */
package com.taltenex.atom.model.mylessons

data class MemberInvite (

	var wasRecentlyCreated : Boolean? = false,
	var avatar_file_name : String? = "",
	var id : Int? = 0,
	var name : String? = ""

)
