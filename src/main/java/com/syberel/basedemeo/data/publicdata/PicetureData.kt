/*
 * Immutable record of content strings under group and item keys; unlike its sibling records, not
 * Serializable.
 */
package com.syberel.basedemeo.data.publicdata

data class PicetureData(
    val ext3: Any?,
    val content: List<String>,
    val groupKey: String,
    val key: String,
    val ext2: Any?,
    val ext1: Any?
)
