/*
 * Turns a launch intent or a URI into at most one DeepLink. parse(intent) first reduces the intent
 * to its data URI, and parse(uri) then tries a fixed list of private factory objects in order and
 * keeps the first non-null result. Each factory checks the host, leading path segments and query
 * parameters through the shared fulfillsPattern helpers, then reads the values it needs.
 */
package com.dorbeno.app.view.general.deeplink

import android.content.Intent
import android.net.Uri

sealed class DeepLinkFactory<out T : DeepLink> {

    protected abstract fun create(uri: Uri): T?

    companion object {

        // Returns null for a null intent, a non-VIEW action, a relaunch from history, or an intent
        // without a data URI.
        fun parse(intent: Intent?): DeepLink? {
            val uri = getDeepLinkReadyUri(intent)
            return if (uri == null) null else parse(uri)
        }

        // factories is a Sequence, so mapNotNull and firstOrNull run lazily: factories are tried
        // in listed order and none after the first match is called. Returns null when no factory
        // matches.
        fun parse(uri: Uri): DeepLink? = factories.mapNotNull { it.create(uri) }.firstOrNull()

        // Only VIEW intents that were not relaunched from the recents list carry a usable deep link.
        private fun getDeepLinkReadyUri(intent: Intent?): Uri? = intent?.run {
            if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
                    || intent.action != Intent.ACTION_VIEW) null else intent
        }?.data

        // Order matters for overlapping patterns: goto/app?target=huk reaches GoToDeepLinkFactory
        // first, which looks up an absent app parameter and returns null, so
        // GoToAppDeepLinkFactory then gets it.
        private val factories = sequenceOf<DeepLinkFactory<DeepLink>>(
                AuthDeepLinkFactory,
                SignUpDeepLinkFactory,
                GoToDeepLinkFactory,
                GoToAppDeepLinkFactory,
                ShareDeepLinkFactory,
                SubscribeDeepLinkFactory,
                TriggerDeepLinkFactory
        )

        // Host must match exactly when given. The path check is only a prefix check, so
        // goto/screen/extra still matches [screen]. Each query name only has to be present,
        // whatever its value. Null arguments skip that check.
        protected fun fulfillsPattern(uri: Uri, host: String? = null, path: List<String>? = null, query: List<String>? = null): Boolean {
            if (host != null && uri.host != host) return false
            path?.also {
                it.forEachIndexed { index, value ->
                    if (uri.pathSegments.getOrNull(index) != value) return false
                }
            }
            query?.also {
                it.forEach {
                    if (!uri.queryParameterNames.contains(it)) return false
                }
            }
            return true
        }

        // Uses the same host and prefix-path rules as fulfillsPattern, but each key needs at least
        // one value equal to the mapped value, ignoring case. So target=HUK matches mapOf(target
        // to huk), and a repeated key matches if any of its values does.
        protected fun fulfillsPatternWithMap(uri: Uri, host: String? = null, path: List<String>? = null, query: Map<String, String>? = null): Boolean {
            if (host != null && uri.host != host) return false
            path?.also {
                it.forEachIndexed { index, value ->
                    if (uri.pathSegments.getOrNull(index) != value) return false
                }
            }
            query?.also {
                it.forEach {
                    if (uri.getQueryParameters(it.key).none { value -> value.equals(it.value, ignoreCase = true) }) return false
                }
            }
            return true
        }
    }

    private object AuthDeepLinkFactory : DeepLinkFactory<AuthDeepLink>() {

        private const val HOST = "auth"
        private const val PATH_ONE_TIME_TOKEN = "one_time_token"
        private const val PARAM_TOKEN = "token"

        override fun create(uri: Uri): AuthDeepLink? {
            // The pattern only checks that the name is present, so the read below still guards
            // against a null value.
            if (!fulfillsPattern(uri, HOST, listOf(PATH_ONE_TIME_TOKEN), listOf(PARAM_TOKEN))) return null
            val token = uri.getQueryParameter(PARAM_TOKEN) ?: return null
            return AuthDeepLink(token)
        }
    }

    private object SignUpDeepLinkFactory : DeepLinkFactory<SignUpDeepLink>() {
        private const val HOST = "signup"
        private const val PATH_WEBCHECKOUT = "webcheckout"

        override fun create(uri: Uri): SignUpDeepLink? {
            if (!fulfillsPattern(uri, HOST, listOf(PATH_WEBCHECKOUT))) return null
            // Copies every query parameter into the link; null values become empty strings.
            val paramsMap = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
            return SignUpWebcheckoutDeepLink(paramsMap)
        }
    }

    private object GoToDeepLinkFactory : DeepLinkFactory<GoToDeepLink>() {

        private const val HOST = "goto"
        private const val PATH_SCREEN = "screen"
        private const val PARAM_APP = "app"
        private const val PARAM_TAB = "tab"
        private const val PARAM_TARGET = "target"
        private const val PARAM_SCREEN = "screen"
        private const val PARAM_EMAIL = "email"

        override fun create(uri: Uri): GoToDeepLink? {
            // Host forms, where goto is the URI host, are tried before path forms, where goto is
            // the first path segment. The branch chosen picks the parameter that holds the target
            // name: for goto?screen=coach&tab=progress the screen branch wins.
            val param = when {

                fulfillsPattern(uri, HOST, listOf(PATH_SCREEN), listOf(PARAM_TARGET)) -> PARAM_TARGET
                fulfillsPattern(uri, HOST, listOf(PARAM_APP), listOf(PARAM_TARGET)) -> PARAM_APP

                fulfillsPattern(uri, HOST, null, listOf(PARAM_SCREEN)) -> PARAM_SCREEN
                fulfillsPattern(uri, HOST, null, listOf(PARAM_TAB)) -> PARAM_TAB

                fulfillsPattern(uri, null, listOf(HOST, PATH_SCREEN), listOf(PARAM_TARGET)) -> PARAM_TARGET

                fulfillsPattern(uri, null, listOf(HOST), listOf(PARAM_SCREEN)) -> PARAM_SCREEN
                fulfillsPattern(uri, null, listOf(HOST), listOf(PARAM_TAB)) -> PARAM_TAB

                else -> return null
            }
            // Compares the value to enum names ignoring case, so training_schedule gives
            // TRAINING_SCHEDULE; an absent or unknown value returns null.
            val target = TARGETS.values().firstOrNull {
                it.name.equals(uri.getQueryParameter(param), ignoreCase = true)
            } ?: return null
            return when (target) {
                TARGETS.LOGIN -> GoToLoginDeepLink(uri.getQueryParameter(PARAM_EMAIL))
                TARGETS.ONBOARDING -> GoToOnboardingDeepLink(uri.getQueryParameter(PARAM_EMAIL))
                TARGETS.TRAINING -> GoToTrainingDeepLink
                TARGETS.PROGRESS -> GoToProgressDeepLink
                TARGETS.COACH -> GoToCoachDeepLink
                TARGETS.EXPANDED_MILESTONE -> GoToExpandedCheckupDeepLink
                TARGETS.TRAINING_SCHEDULE -> GoToTrainingScheduleDeepLink
            }
        }

        private enum class TARGETS {
            LOGIN,
            ONBOARDING,
            TRAINING,
            PROGRESS,
            COACH,
            EXPANDED_MILESTONE,
            TRAINING_SCHEDULE
        }
    }

    private object ShareDeepLinkFactory : DeepLinkFactory<ShareDeepLink>() {

        private const val HOST = "share"
        private const val PATH_REFERRAL = "referral"

        override fun create(uri: Uri): ShareDeepLink? {
            if (!fulfillsPattern(uri, HOST, listOf(PATH_REFERRAL))) return null
            return ShareReferralDeepLink
        }
    }

    private object TriggerDeepLinkFactory : DeepLinkFactory<TriggerDeepLink>() {

        private const val HOST = "trigger"
        private const val PATH_REQUEST_IN_APP = "request_inapp_review"

        override fun create(uri: Uri): TriggerDeepLink? {
            if (!fulfillsPattern(uri, HOST, listOf(PATH_REQUEST_IN_APP))) return null
            return TriggerRatingDeepLink
        }
    }

    private object GoToAppDeepLinkFactory : DeepLinkFactory<GoToAppDeepLink>() {

        private const val HOST = "goto"
        private const val PATH_APP = "app"

        private const val TARGET = "target"

        private const val HUK_APP = "huk"

        override fun create(uri: Uri): GoToAppDeepLink? {
            // The target parameter must equal huk, ignoring case; any other value or a missing one
            // returns null.
            if (!fulfillsPatternWithMap(uri, HOST, listOf(PATH_APP), mapOf(TARGET to HUK_APP))) return null
                return GoToHukAppDeepLink
        }
    }

    private object SubscribeDeepLinkFactory : DeepLinkFactory<SubscribeDeepLink>() {

        private const val HOST = "subscribe"
        private const val HUK = "huk"
        private const val TOKEN = "token"
        private const val TYPE = "type"

        override fun create(uri: Uri): SubscribeDeepLink? {
            // With no query map only host and path are checked, so token and type are optional and
            // are passed on as null when absent.
            if (!fulfillsPatternWithMap(uri, HOST, listOf(HUK))) return null
            return HukSubscribeDeepLink(
                    uri.getQueryParameter(TOKEN),
                    uri.getQueryParameter(TYPE)
            )
        }
    }
}
