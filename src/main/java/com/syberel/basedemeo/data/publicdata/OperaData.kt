/*
 * Immutable Serializable record pairing a numeric duration with its text form, plus cover and file
 * URLs.
 */
package com.syberel.basedemeo.data.publicdata

import java.io.Serializable

data class OperaData(
    val ext3: Any?,
    val duration: Int,
    val coverUrl: String,
    val name: String,
    val fileUrl: String,
    val durationStr: String,
    val key: String,
    val ext2: Any?,
    val ext1: Any?
):Serializable
