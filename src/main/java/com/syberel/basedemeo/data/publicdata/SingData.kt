/*
 * Immutable Serializable record of a named item with an image URL and from text, filed under a
 * group key.
 */
package com.syberel.basedemeo.data.publicdata

import java.io.Serializable

data class SingData(
    val ext3: Any?,
    val imgUrl: String,
    val name: String,
    val from: String,
    val groupKey: String,
    val key: String,
    val ext2: Any?,
    val ext1: Any?
):Serializable
