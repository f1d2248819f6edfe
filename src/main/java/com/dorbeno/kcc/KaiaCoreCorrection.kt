package com.dorbeno.kcc

import android.content.Context
import com.dorbeno.kcc.utils.Snowplow
import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.remote.api.ApiEnvironment
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import java.util.Locale
import org.opencv.android.OpenCVLoader
import org.tensorflow.lite.TensorFlowLite

/**
 * The motion-coach module as the host app sees it: language, environment, tracking switch, device
 * support and the exercise catalogue. Content calls go on to [SharedKccApi].
 */
object KaiaCoreCorrection {

    /**
     * System property with the motion-coach API's base URL (scheme, host and port). While it is not
     * set, requests go to the environment's host.
     */
    const val BASE_URL_PROPERTY = "dorbeno.motionCoachBaseUrl"

    /**
     * The facade itself, for callers that reach it through an instance.
     */
    val shared: KaiaCoreCorrection get() = this

    /**
     * Read by the module's use cases on every call, so a change applies to all later requests.
     */
    @get:JvmName("getKccLanguage")
    var language: KCCLanguage = KCCLanguage.EN
        private set

    private var trackingEnabled = true

    private val sharedKccApi: SharedKccApi get() = SharedKccApi.getInstance()

    /**
     * Builds the shared API and points it at the base URL set in [BASE_URL_PROPERTY], if any.
     */
    fun init() {
        sharedKccApi
        KaiaApi.configure(System.getProperty(BASE_URL_PROPERTY))
    }

    /**
     * Starts the module's analytics on the host app's tracker; production environments log as
     * "prod".
     */
    fun initialize(context: Context) {
        Snowplow.init(context.applicationContext, KaiaApi.environment.isProd())
    }

    fun setLanguage(language: KCCLanguage) {
        this.language = language
    }

    /**
     * The language code requests are made in, e.g. "en".
     */
    fun getLanguage(): String = language.locale.language

    fun setEnvironment(environment: ApiEnvironment) {
        sharedKccApi.setEnvironment(environment)
    }

    /**
     * Turns the module's analytics on or off; events tracked while off are dropped.
     */
    fun setEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun isTrackingEnabled(): Boolean = trackingEnabled

    /**
     * The device can run the module: the pose model's runtime is available.
     */
    fun isSupported(): Boolean = isPoseEstimationAvailable()

    /**
     * True when OpenCV's native library loads (frames are prepared with it) and a TensorFlow Lite
     * runtime is found to run the pose model.
     */
    fun isPoseEstimationAvailable(): Boolean =
        OpenCVLoader.initDebug() && try {
            TensorFlowLite.runtimeVersion()
            true
        } catch (e: IllegalStateException) {
            false
        }

    suspend fun getExercises(language: String): List<ExerciseShort> = sharedKccApi.getExercises(language)

    /**
     * The languages the motion coach speaks; any other locale falls back to English.
     */
    enum class KCCLanguage(val locale: Locale) {
        EN(Locale.ENGLISH),
        DE(Locale.GERMAN);

        companion object {
            @JvmStatic
            fun fromLocale(locale: Locale): KCCLanguage =
                values().firstOrNull { it.locale.language == locale.language } ?: EN
        }
    }
}
