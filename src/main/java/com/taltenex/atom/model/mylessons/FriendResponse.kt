/*
 * Pairs a message with an optional friend; both default to null.
 */
package com.taltenex.atom.model.mylessons

data class FriendResponse(
        var message: String? = null,
        var friend: Friend? = null
)
