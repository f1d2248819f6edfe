// Stand-in for ExoPlayer's OkHttp extension factory (com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory),
// which Maven Central doesn't serve: hands on to ExoPlayer's default HTTP data source with the same user agent and
// transfer listener. The OkHttp call factory is taken as the extension takes it, but the default source makes its
// own connections.
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.Call

class OkHttpDataSourceFactory(
    callFactory: Call.Factory,
    private val userAgent: String?,
    private val listener: TransferListener?
) : HttpDataSource.Factory {

    private val defaultFactory = DefaultHttpDataSource.Factory()

    override fun createDataSource(): HttpDataSource {
        val factory = defaultFactory.setUserAgent(userAgent)
        listener?.let { factory.setTransferListener(it) }
        return factory.createDataSource()
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        defaultFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}
