package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/** Listener to be notified of HTTP/2 stream events. */
interface FrameListener {

  /**
   * Handler for data frames.
   *
   * @param streamId the stream owning this data frame.
   * @param source the buffered source
   * @param length the length of the data frame.
   * @param inFinished whether this is the last frame of the stream.
   */
  fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

  /** Handler for request headers of [streamId]. */
  fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

  /**
   * Handler for response headers of [streamId].
   *
   * @param inFinished whether this is the last frame of the stream.
   */
  fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

  /** The stream was reset with [errorCode]. */
  fun onRstStream(streamId: Int, errorCode: ErrorCode)

   companion object {
     // One shared instance serves every caller; DefaultListener keeps no state.
     val Default: FrameListener = DefaultListener()

     /** Skips the received data and accepts all headers. */
     private class DefaultListener : FrameListener {

       override fun onData(
         streamId: Int,
         source: BufferedSource,
         length: Int,
         inFinished: Boolean,
       ): Boolean {
         // Consumes exactly length bytes so the source stays positioned at the start of the next
         // frame; leaving them unread would misalign every later read.
         source.skip(length.toLong())
         return true
       }

       override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
         return true
       }

       override fun onResponseHeaders(
         streamId: Int,
         responseHeaders: List<Header>,
         inFinished: Boolean,
       ): Boolean {
         return true
       }

       // Resets are ignored.
       override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
     }
   }
}
