/*
 * ExoPlayer data-source factory that picks its source by URI scheme. http and https go through an
 * OkHttp client from GlobalContext.applyHttpCache with a fixed user agent, and file URIs are read
 * with FileDataSource. The same TransferListener is attached in both cases, and each
 * createDataSource call builds a new inner factory.
 */
package com.dorbeno.app.utils

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.dorbeno.app.manager.GlobalContext

class MediaDataSourceFactory(
    private val mediaUri: Uri,
    private val context: Context,
    private val listener: TransferListener
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        return when (mediaUri.scheme) {
            "http", "https" -> {
                val dataSourceFactory =
                    OkHttpDataSource.Factory(
                        GlobalContext.applyHttpCache(context).build()
                    ).setUserAgent(
                        Util.getUserAgent(
                            context,
                            "exampleAppAndroid"
                        )
                    ).setTransferListener(listener)
                dataSourceFactory.createDataSource()
            }

            "file" -> {
                val dataSourceFactory =
                    FileDataSource.Factory();
                dataSourceFactory.setListener(listener);
                dataSourceFactory.createDataSource()
            }

            else -> {
                // Any other scheme throws here when the player asks for a data source, including a
                // null scheme from a relative URI.
                throw IllegalStateException("invalid scheme for this data source factory")
            }
        }
    }
}
