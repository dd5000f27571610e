package com.taltenex.atom.util.powerspinner

import android.graphics.drawable.Drawable

/**
 * One spinner row: its id, an optional icon or image address, the text shown and its value.
 */
data class IconSpinnerItemL(
    val id: Int,
    val icon: Drawable?,
    val text: String?,
    val value: String?,
    val showIcon: Boolean?,
    val image: String
)
