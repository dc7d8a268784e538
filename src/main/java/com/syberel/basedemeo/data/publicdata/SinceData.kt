/*
 * Immutable Serializable record of one titled text entry with a cover image, filed under a group
 * key.
 */
package com.syberel.basedemeo.data.publicdata

import java.io.Serializable

data class SinceData(
    val ext3: Any?,
    val content: String,
    val groupKey: String,
    val title: String,
    val cover_img: String,
    val key: String,
    val ext2: Any?,
    val ext1: Any?
):Serializable
