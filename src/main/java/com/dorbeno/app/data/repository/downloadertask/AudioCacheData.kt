/*
 * Pairs a cached audio file's local URI with its duration.
 */
package com.dorbeno.app.data.repository.downloadertask

import android.net.Uri

data class AudioCacheData(val fileUri: Uri, val duration: Long)
