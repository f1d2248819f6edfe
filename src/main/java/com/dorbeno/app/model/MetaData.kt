package com.dorbeno.app.model

/**
 * One key-value entry of the content metadata, such as the content version.
 */
class MetaData(val key: String, val value: String)
