/*
 * Friend reference carrying only an id, which stays null when not set.
 */
package com.taltenex.atom.model.mylessons

data class Friend(
        var id: Int? = null
)
