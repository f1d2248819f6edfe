// Stand-in for Braze's old Appboy SDK configuration (com.appboy.configuration.AppboyConfig), not served: holds the
// two push options the app sets.
package com.appboy.configuration

class AppboyConfig private constructor(
    val isPushHtmlRenderingEnabled: Boolean,
    val isHandlePushDeepLinksAutomatically: Boolean
) {
    class Builder {
        private var pushHtmlRendering = false
        private var handleDeepLinks = false

        fun setPushHtmlRenderingEnabled(enabled: Boolean) = apply { pushHtmlRendering = enabled }

        fun setHandlePushDeepLinksAutomatically(enabled: Boolean) = apply { handleDeepLinks = enabled }

        fun build() = AppboyConfig(pushHtmlRendering, handleDeepLinks)
    }
}
