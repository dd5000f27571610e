package com.taltenex.atom.model.news

import com.google.gson.annotations.SerializedName

/**
 * One news item. imageUrl is the image's key under the images bucket, null when it has none.
 */
data class New(
    val title: String? = null,
    val body: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null
)
