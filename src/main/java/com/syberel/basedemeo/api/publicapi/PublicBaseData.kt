package com.syberel.basedemeo.api.publicapi

/**
 * Envelope of every backend answer: code 200 with data on success, otherwise code and msg only.
 */
class PublicBaseData<T>(val code: Int, val msg: String?, val data: T?)
