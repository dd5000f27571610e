/*
 * Holds a reply's optional message text, which is null when the JSON omits it.
 */
package com.taltenex.atom.model.device

data class DeviceResponse(
    var message: String? = null
)
