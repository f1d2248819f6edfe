/*
 * Lists the message kinds, each carrying a string equal to its own constant name.
 */
package com.dorbeno.app.model

enum class EduMessageType(val type: String) {
    VideoEduMessage("VideoEduMessage"),
    ImageEduMessage("ImageEduMessage"),
    LinkEduMessage("LinkEduMessage"),
    TextEduMessage("TextEduMessage"),
    AudioEduMessage("AudioEduMessage"),
    UnknownMessage("UnknownMessage")
}
