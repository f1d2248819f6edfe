/*
 * Builds media URIs by joining a media-type base, a folder path and a file name, and gives the
 * gender URL segment for the current user. Remote media types take the environment's media base
 * URL once, when the MediaType enum is first initialised, so later environment changes do not
 * reach them.
 */
package com.dorbeno.app.utils

import android.net.Uri
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Gender
import com.dorbeno.app.model.User

object UriGenerator : MediaUriProvider {

    enum class MediaFolder(private val folder: String, private val appendLanguage: Boolean = false) {
        BODY("body", true),
        BODY_LOOP("body-loops", true),
        MIND("mind", true),
        EDUCATION("education", true),
        CARD("cards"),
        PROGRAM("programs"),
        PARTNER("partner"),
        REQUIRED_ITEM("items"),
        DAILY_TRAININGS_CARD("cards/daily_trainings"),
        PROGRAM_CARD("cards/programs"),
        STATIC("static", true),
        SCREEN_COMPONENT("screen_component"),
        MOTION_COACH("motiontracking", true);

        /**
         * Folders marked for language add the app locale tag, so BODY with locale en-US gives
         * body/en-US/.
         */
        fun toUrl() = if (appendLanguage) {
            "$folder/${Utils.getAppLocale().toLanguageTag()}/"
        } else {
            "$folder/"
        }
    }

    /**
     * AUDIO_ASSET has no extension; createMediaUri appends .mp3 for it directly.
     */
    enum class MediaType(private val baseUrl: String, private val type: String, val extension: String? = null) {
        VIDEO(EnvironmentHolder.getEnvironment().mediaBaseUrl, "videos", ".mp4"),
        IMAGE(EnvironmentHolder.getEnvironment().mediaBaseUrl, "images", ".png"),
        AUDIO(EnvironmentHolder.getEnvironment().mediaBaseUrl, "audios", ".mp3"),
        AUDIO_ASSET("file:///android_asset", "audio");

        fun toUrl() = "$baseUrl/$type/"
    }

    override fun createMediaUri(mediaType: MediaType, mediaFolder: MediaFolder, fileName: String): Uri {
        val url = when (mediaType) {
            MediaType.AUDIO_ASSET -> mediaType.toUrl() + fileName + Utils.getAppLocale().toLanguageTag() + ".mp3"
            else -> mediaType.toUrl() + mediaFolder.toUrl() + fileName + mediaType.extension
        }

        return Uri.parse(url)
    }

    /**
     * Falls back to Gender.M's url when there is no user, profile or gender.
     */
    fun getGenderUrl(): String? {
        val currentUser: User? = GlobalContext.userLiveData.value
        return currentUser?.profile?.gender?.url ?: Gender.M.url
    }
}
