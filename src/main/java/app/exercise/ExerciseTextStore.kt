/*
 * Keeps exercise titles, descriptions and videos in three separate in-memory maps keyed by
 * language, each filled and read independently.
 */
package app.exercise

import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import com.dorbeno.shared.kcc.domain.model.exercise.StaticVideo
import com.dorbeno.shared.kcc.domain.model.exercise.Text

class ExerciseTextStore {
    private var titlesByLanguage = mutableMapOf<String, List<SpokenTexts>>()
    private var descriptionsByLanguage = mutableMapOf<String, List<Text>>()
    private var videosByLanguage = mutableMapOf<String, List<StaticVideo>>()

    /**
     * Returns null until putTitles has been called for that language; the same holds for the other
     * two getters.
     */
    fun getTitles(language: String): List<SpokenTexts>? = titlesByLanguage[language]
    fun getDescriptions(language: String): List<Text>? = descriptionsByLanguage[language]
    fun getVideos(language: String): List<StaticVideo>? = videosByLanguage[language]

    /**
     * Replaces any earlier titles for the language instead of merging with them.
     */
    fun putTitles(texts: List<SpokenTexts>, language: String) {
        titlesByLanguage[language] = texts
    }

    fun putDescriptions(texts: List<Text>, language: String) {
        descriptionsByLanguage[language] = texts
    }

    fun putVideos(videos: List<StaticVideo>, language: String) {
        videosByLanguage[language] = videos
    }

}
