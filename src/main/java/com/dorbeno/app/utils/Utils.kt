/*
 * Collects app-wide helpers on one singleton: input checks, date and time tests and formatting,
 * locale choice, intents for the store, settings and custom tabs, ExoPlayer and media-source
 * setup, Gson configuration, media duration reads, drawable tinting and web-view loading. The app
 * locale is the main shared state. getAppLocale picks it once by matching the system locales
 * against the supported tags in findBestLocale, and setAppLocale replaces it. Date formatting,
 * asset audio file names and HTML page URLs all read that locale. Country decisions go from the
 * user profile to getCountryCode, which tries the SIM, then the network, then a stored default
 * locale. Several one-line functions only forward to other helpers under other names.
 */
package com.dorbeno.app.utils

import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorbeno.app.R
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.KeyValueSerializer
import com.dorbeno.app.manager.LowercaseEnumTypeAdapterFactory
import com.dorbeno.app.manager.QuestionValueTypeAdapterFactory
import com.dorbeno.app.manager.SupportedLocales
import com.dorbeno.app.manager.TileContentDeserializer
import com.dorbeno.app.manager.TileUiElementDeserializer
import com.dorbeno.app.manager.UniversalComponentDeserializer
import com.dorbeno.app.model.TileContent
import com.dorbeno.app.model.TileUiElement
import com.dorbeno.app.model.UniversalComponent
import com.dorbeno.app.model.User
import com.dorbeno.kcc.KaiaCoreCorrection

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.Pair
import kotlin.concurrent.thread
import kotlin.math.roundToInt

object Utils {

    /**
     * Captured once, when the object is first initialised, so later changes to the JVM default do
     * not show up here unless it is assigned; getCountryCode uses it as its last fallback.
     */
    var systemDefaultLocale: Locale = Locale.getDefault()
        set(value) {
            field = value
        }

    /**
     * Null until getAppLocale computes it or setAppLocale stores one; after that the system locale
     * list is no longer consulted.
     */
    private var appLocale: Locale? = null

    fun isValidEmail(email: String?): Boolean {
        val pattern = "^[a-zA-Z0-9.+=?_-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+$"
        return (email != null && !email.isBlank() && Regex(pattern).matches(email))
    }

    fun isOutsideUs(context: Context): Boolean {
        // without a profile country, fall back to the device country

        val user = GlobalContext.userLiveData.value

        // A profile country wins even when the device reports a different one; getCountryCode is
        // only reached when the user, the profile or its country is null.
        val country = user?.profile?.country ?: getCountryCode(context)

        // The comparison ignores case, so "US" from getCountryCode and "us" from a profile both
        // count as inside; any other value, including an empty one, counts as outside.
        return (!country.equals("us", true))
    }

    fun isWithinDays(duration: Long, days: Int): Boolean {
        // Both bounds are checked, so zero or negative durations are false; for days = 7 the limit
        // is 604,800,000 ms, and that exact value still passes.
        return (duration > 0 && duration <= TimeUnit.DAYS.toMillis(days.toLong()))
    }

    fun isWithinMaxLength(text: String?): Boolean {
        // Null and whitespace-only text fail, and a length of exactly 200 characters still passes.
        return (text != null && !text.isBlank() && text.length <= 200)
    }

    /**
     * Compares year and day-of-year as each calendar reports them, so two calendars in different
     * time zones are compared by their own local dates.
     */
    fun Calendar.isSameDay(calendar: Calendar): Boolean {
        return get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }

    fun millisToSeconds(millis: Long): Long {
        // Integer division truncates toward zero, so 1,999 ms gives 1 and -1,999 ms gives -1.
        return millis / 1000
    }

    fun openStoreListing(context: Context) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        val otherApps = context.packageManager.queryIntentActivities(intent, 0)

        // prefer the Play Store app if it can handle the link
        val storeApp = otherApps.firstOrNull {
            it.activityInfo.applicationInfo.packageName == "com.android.vending"
        }

        if (storeApp != null) {
            // Started from a plain Context, so NEW_TASK is needed, and the reset and clear flags
            // reuse any store task that is already open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val activityInfo = storeApp.activityInfo
            // Pinning the component stops a chooser from appearing and sends the link straight to
            // the store activity that was found.
            intent.component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
        } else {
            // With no store app the web listing is opened instead, which any browser can handle.
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            )
        }

        context.startActivity(intent)
    }

    fun openAppOrStoreListing(context: Context, uri: String?, packageName: String) {
        // A given uri takes priority; without one the package's launch intent is used, and that is
        // null when the package is not installed.
        val intent = if (uri != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        } else {
            context.packageManager.getLaunchIntentForPackage(packageName)
        }

        // fall back to the store page when nothing can handle the intent
        context.startActivity(
            if (intent?.resolveActivity(context.packageManager) == null) {
                // Used both when the launch intent is null and when the uri intent has no handler,
                // so the call always has somewhere to go.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            } else {
                intent
            }
        )
    }

    fun hideKeyboard(activity: Activity) {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (activity.currentFocus != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
    }

    /**
     * Both getLocale and currentLocale return the cached app locale, so calling either one may
     * trigger the first locale pick.
     */
    fun getLocale(): Locale = getAppLocale()

    fun currentLocale(): Locale = getAppLocale()

    /**
     * "Today" here means the 3 am to 3 am session of isWithinDaySession, not the calendar day.
     */
    fun isToday(date: Date?): Boolean = isWithinDaySession(date)

    /** Whether the date lies within the past day. */
    fun isInPast(date: Date): Boolean = date.before(Date()) && date.after(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L))

    /**
     * The data-protection consent applies to users outside the US.
     */
    fun isFeatureEnabled(context: Context): Boolean = isOutsideUs(context)

    /**
     * Runs before an activity's super.onCreate: screens are portrait; a full-screen video unlocks the
     * orientation while it plays.
     */
    fun setUpActivity(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Only the intent is returned, not the CustomTabsIntent, so the caller starts it like any
     * other intent; the toolbar takes the app's white colour.
     */
    fun createCustomTabsIntent(activity: Activity, url: String): Intent {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.kaiaWhite))
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = Uri.parse(url)
        return customTabsIntent.intent
    }

    fun Date.formatWith(pattern: String): String {
        // Built with the default locale and time zone on each call, so month and day names follow
        // the JVM default rather than the app locale.
        val localeSettingsFormat =
            SimpleDateFormat(pattern)

        return localeSettingsFormat.format(this)
    }

    /**
     * A day session runs from 3 am to 3 am. Example: at 02:00 on some day, now is before that
     * day's 03:00, so the start moves back to 03:00 of the previous day; the start then becomes
     * 02:59:59.999 and the end 02:59:59.999 of the current day. A date passes only if it is
     * strictly after the start and strictly before the end. A null date is always false.
     */
    fun isWithinDaySession(date: Date?, now: Date = Date()): Boolean {
        val today3am = Calendar.getInstance().apply {
            time = now
            set(Calendar.HOUR_OF_DAY, 3)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        if (now.before(today3am.time)) {
            today3am.add(Calendar.DAY_OF_MONTH, -1)
        }

        // Moving the start back one millisecond lets the strict after() test include 03:00:00.000
        // itself.
        today3am.add(Calendar.MILLISECOND, -1)

        val tomorrow3am = Calendar.getInstance().apply {
            time = today3am.time
            // Adding a calendar day keeps the wall-clock time, so the end stays at 02:59:59.999
            // even across a daylight-saving change.
            add(Calendar.DAY_OF_MONTH, 1)
        }

        val isWithinDaySession =
            (date != null && date.after(today3am.time) && date.before(tomorrow3am.time))
        return isWithinDaySession
    }

    private fun pickSystemLocale(): Locale {

        val systemLocales: List<Locale>

        // LocaleList needs API 24; getAdjustedDefault keeps the user's preference order, which
        // findBestLocale walks from first to last.
        if (Build.VERSION.SDK_INT >= 24) {

            val adjustedDefault = LocaleList.getAdjustedDefault()
            systemLocales = List(adjustedDefault.size()) { adjustedDefault.get(it) }

        } else {

            systemLocales = listOf(
                Locale.getDefault()
            )

        }

        // An array of language tags; findBestLocale parses each tag and falls back to the first
        // one.
        val supportedLocales = SupportedLocales.INSTANCE.locales

        return findBestLocale(
            systemLocales,
            supportedLocales
        )

    }

    fun getAppLocale(): Locale {

        // Returns the cached value so the pick from system locales happens at most once, unless
        // setAppLocale has already stored a locale.
        appLocale?.let { return it }

        appLocale = pickSystemLocale()

        return appLocale!!


    }

    fun setAppLocale(value: Locale) {
        appLocale = value

        // Keeps the core correction library in the same language as the app; the cached locale is
        // set first, so getAppLocale returns the new value even while this call runs.
        KaiaCoreCorrection.shared.setLanguage(KaiaCoreCorrection.KCCLanguage.fromLocale(value))
    }

    /**
     * Works in three passes. For each system locale, in order, an exact match wins, then a match
     * on language only, so an earlier system locale's language match beats a later one's exact
     * match. Example: system [fr-CA, de-DE] with tags [en, de, fr-FR] gives fr-FR. Only if no
     * language matches at all does a country pass run, where an empty country matches a tag
     * without a country. Otherwise the first tag is used.
     */
    fun findBestLocale(systemLocales: List<Locale>, supportedLanguageTags: Array<String>): Locale {
        val sourceLocales = supportedLanguageTags.map { Locale.forLanguageTag(it) }

        for (systemLocale in systemLocales) {
            // first check if it's an exact match
            if (sourceLocales.contains(systemLocale)) {
                return systemLocale
            }

            // if there is no exact match, do a partial language match
            sourceLocales.find { sourceLocale ->
                systemLocale.language == sourceLocale.language
            }?.let { return it }
        }

        // then try finding a country match
        for (systemLocale in systemLocales) {
            sourceLocales.find { sourceLocale ->
                systemLocale.country == sourceLocale.country
            }?.let { return it }
        }

        // Throws NoSuchElementException if the supported tag array is empty.
        return sourceLocales.first()
    }

    /**
     * Returns an upper-case code; ISO values are accepted only when they are exactly two
     * characters long.
     */
    fun getCountryCode(context: Context): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            //first try with sim
            var countryId = tm.simCountryIso
            if (countryId != null && countryId.length == 2)
                return countryId.uppercase(Locale.getDefault())

            //second try with network, unless the phone is CDMA
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                // This network check is skipped on CDMA phones, so they go straight from the SIM
                // value to the locale fallback.
                countryId = tm.networkCountryIso
                if (countryId != null && countryId.length == 2)
                    return countryId.uppercase(Locale.getDefault())
            }

        } catch (e: Exception) {

        }

        //use system locale
        return systemDefaultLocale.country.uppercase(Locale.getDefault())
    }

    /**
     * The bandwidth meter goes both to the player and, as transfer listener, to the data source,
     * so adaptive track selection sees the measured throughput. HTTP requests go through OkHttp
     * with the client built by GlobalContext.applyHttpCache, and DefaultDataSource also serves
     * local, asset and resource URIs. The player is returned already prepared; the caller owns it
     * and must release it.
     */
    fun createVideoPlayer(
        context: Context,
        mediaUri: Uri,
        isLiveStream: Boolean = false,
        errorCallback: ((exception: IOException) -> Unit)? = null
    ): ExoPlayer {

        // Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        // Create the player
        val player: ExoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()

        val defaultHttpDataSource = GlobalContext.applyHttpCache(context).build()
        val dataSourceFactory = OkHttpDataSource.Factory(defaultHttpDataSource)
            .setUserAgent(Util.getUserAgent(context, "demoAppAndroid"))
            .setTransferListener(bandwidthMeter)

        var mediaSource: MediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSource.Factory(context, dataSourceFactory),
            DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(mediaUri))
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, and load errors are reported on that thread; the listener sits on the inner source,
        // before any looping wrapper.
        mediaSource.addEventListener(Handler(), VideoSourceErrorListener(mediaUri, errorCallback))

        if (isLiveStream) {
            // The live-stream flag only makes the progressive source repeat without end; it does
            // not switch to a live-stream source type.
            mediaSource = LoopingMediaSource(mediaSource)
        }

        // Prepare the player with the source.
        player.setMediaSource(mediaSource)
        // Starts buffering right away; playback still waits for the caller to set playWhenReady.
        player.prepare()

        return player
    }

    /**
     * Same player setup as createVideoPlayer but without a media source, so the caller must set
     * one and call prepare.
     */
    fun createSimplePlayer(context: Context): ExoPlayer {

        // Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        // Create the player
        val player: ExoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()

        return player
    }

    /**
     * Every load error is logged with the failing URI before the optional callback runs, on the
     * thread of the Handler it was registered with.
     */
    private class VideoSourceErrorListener(private val uri: Uri, private val callback: ((exception: IOException) -> Unit)?) :
        MediaSourceEventListener {
        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            e: IOException,
            wasCanceled: Boolean
        ) {

            AppLogger.logError("ExoPlayer Error. Video source failed. Uri: ${uri}. ", e)
            callback?.invoke(e)
        }
    }

    fun createGson(): Gson {
        return createGsonBuilder().create()
    }

    /**
     * The builder is returned unfinished, so callers can add adapters before create. Fields map
     * from camelCase to snake_case, so firstName reads and writes first_name. Complex map-key
     * serialisation writes maps with non-primitive keys as arrays of entries instead of using
     * toString keys. The date format applies to java.util.Date; LocalDateTime has its own
     * deserializer.
     */
    fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSZZZZZ")
            .enableComplexMapKeySerialization()
            .registerTypeAdapter(Pair::class.java, KeyValueSerializer())
            .registerTypeAdapter(TileContent::class.java, TileContentDeserializer())
            .registerTypeAdapter(TileUiElement::class.java, TileUiElementDeserializer())
            .registerTypeAdapter(UniversalComponent::class.java, UniversalComponentDeserializer())
            .registerTypeAdapterFactory(QuestionValueTypeAdapterFactory())
            .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer)
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    }

    /**
     * Expects exactly three fraction digits and a literal trailing Z, and parses the text as a
     * local time with no zone conversion; other shapes throw DateTimeParseException out of Gson,
     * and a non-string element fails in asString.
     */
    private object LocalDateTimeDeserializer :
        JsonDeserializer<LocalDateTime> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LocalDateTime {
            return LocalDateTime.parse(
                json.asString,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            )
        }
    }

    /**
     * Requests focus before asking for the keyboard, because showSoftInput acts on the focused
     * view; a null manager turns the task into a focus request only.
     */
    private class ShowKeyboardTask(private val view: View, private val manager: InputMethodManager?) :
        Runnable {
        override fun run() {
            view.requestFocus()
            manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun formatLongDate(date: Date): String {
        // Uses the app locale rather than the JVM default, so month names follow setAppLocale.
        return DateFormat.getDateInstance(DateFormat.LONG, Utils.getAppLocale()).format(date)
    }

    /**
     * Unlike createVideoPlayer, this uses a plain DefaultHttpDataSource without OkHttp or the
     * shared cache, and its bandwidth meter is not connected to any player.
     */
    fun createMediaSource(
        context: Context,
        mediaUri: Uri,
        errorListener: MediaSourceEventListener? = null
    ): MediaSource {
        // Created on the calling thread, which therefore needs a Looper; the optional error
        // listener is called back on it.
        val eventHandler = Handler()

        // Adaptive bitrate tracking
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        val userAgent = Util.getUserAgent(context, "demoAppAndroid")

        val dataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
            .setTransferListener(bandwidthMeter)

        val extractorsFactory = DefaultExtractorsFactory()
        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(mediaUri))
            .also { mediaSource -> errorListener?.let { mediaSource.addEventListener(eventHandler, it) } }
    }

    private fun readDuration(fd: FileDescriptor, startOffset: Long, length: Long): Long {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(fd, startOffset, length)
            // The duration metadata is a millisecond string; a missing value makes !! throw, and
            // the catch below turns that, like any other failure, into 0.
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                .toLong()
        } catch (e: Exception) {
            AppLogger.logException(e)
            return 0
        } finally {
            // The retriever is released on every path, including after the early returns.
            mmr.release()
        }
    }

    /**
     * Runs on a new thread, so the callback is invoked off the main thread and must post any UI
     * work itself.
     */
    fun calculateAssetAudioLength(assetFileName: String, context: Context, callback: (Long) -> Unit) {

        thread(start = true) {
            // The asset path adds the app locale's language tag right after the name, so "intro_"
            // with en-US opens audio/intro_en-US.mp3.
            val afd = context.assets.openFd("audio/" + assetFileName + getAppLocale().toLanguageTag() + ".mp3")

            val duration = readDuration(afd.fileDescriptor, afd.startOffset, afd.length)

            afd.close()

            callback.invoke(duration)
        }

    }

    /**
     * Runs on the calling thread and returns 0 when the file cannot be opened or has no readable
     * duration.
     */
    fun getFileDuration(file: File): Long {
        try {
            val inputStream = FileInputStream(file)

            val duration = readDuration(inputStream.getFD(), 0, file.length())

            inputStream.close()

            return duration
        } catch (e: Exception) {
            AppLogger.logException(e)
            return 0
        }

    }

    /**
     * Shows minutes and seconds only; whole hours are dropped, so 3,725,000 ms (1 h 2 min 5 s)
     * becomes "2:05".
     */
    fun formatDuration(durationMillis: Long, display: Boolean = false): String {

        var duration = durationMillis

        if (display) {
            // Rounds to the nearest whole second for display: 59,500 ms becomes 60,000 and shows
            // "1:00", while without display it shows "0:59".
            duration = (1000 * (duration.toFloat() / 1000).roundToInt()).toLong()
        }

        return String.format(
            "%01d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration)
                    - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    duration
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(duration)
                    - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    duration
                )
            )
        )

    }

    /**
     * Strips markers of the form ~digit ... ~ and records, per digit, the start and end index in
     * the stripped text. Example: "Hi ~1there~ you" gives "Hi there you" with 1 -> (3, 8), where
     * the end is exclusive. Each ~digit must be followed by a closing ~. A repeated digit
     * overwrites the earlier range.
     */
    fun extractTimeTags(inputText: String): Pair<String, Map<Int, Pair<Int, Int>>> {
        var text = inputText
        val tags = linkedMapOf<Int, Pair<Int, Int>>()

        while (text.contains(("~\\d").toRegex())) { // RegEx to check for ~ followed by a digit
            val char = text.get(text.indexOf("~") + 1)
            val start = text.indexOf("~")
            text = text.removeRange(start, start + 2)
            // Searched after the opening pair is removed, so the index already refers to the
            // stripped text.
            val end = text.indexOf("~")
            text = text.removeRange(end, end + 1)
            tags.put(char.toString().toInt(), Pair(start, end))
        }

        return Pair(text, tags)
    }

    /**
     * API 26 and above use the public package extra. API 21 to 25 use the "app_package"/"app_uid"
     * extras instead. Older versions open the app details screen.
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent().apply {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }

                else -> {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // The fallback opens the app details screen, selected by a package: URI
                    // instead of extras.
                    data = Uri.parse("package:" + context.packageName)
                }
            }
        }

        context.startActivity(intent)
    }

    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        // Without mutate, the tint would also reach other drawables that share this resource's
        // constant state; callers must use the returned wrapper, not the original.
        wrappedDrawable.mutate()
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    fun getTintedDrawable(
        context: Context,
        drawableId: Int,
        colorId: Int
    ): Drawable? {
        // Returns null when the drawable resource cannot be loaded.
        ContextCompat.getDrawable(context, drawableId)?.let {
            return tintDrawable(it, ContextCompat.getColor(context, colorId))
        }
        return null
    }

    fun getLanguageStringId(locale: String, context: Context): Int {

        val name = locale
            .lowercase()
            .replace('-', '_')

        // "pt-BR" becomes nontranslatable__label__language_pt_br; getIdentifier returns 0 when no
        // such string exists.
        return context.resources.getIdentifier("nontranslatable__label__language_$name", "string", context.packageName)
    }

    /**
     * The media file name of a remote media URL: its last path segment without the extension,
     * so ".../videos/screen_component/intro.mp4" gives "intro", as UriGenerator builds it back.
     */
    fun getFileName(uri: Uri): String =
        uri.lastPathSegment?.substringBeforeLast('.') ?: ""

    // The names the training screens call players, media sources, times, the locale and
    // resource URIs by.
    fun createPlayer(context: Context): ExoPlayer = createSimplePlayer(context)

    /**
     * No error listener is attached on this path.
     */
    fun buildMediaSource(context: Context, mediaUri: Uri): MediaSource = createMediaSource(context, mediaUri)

    fun formatTime(durationMillis: Long, display: Boolean = false): String = formatDuration(durationMillis, display)

    fun getAudioFileDuration(assetFileName: String, context: Context, callback: (Long) -> Unit) =
        calculateAssetAudioLength(assetFileName, context, callback)

    fun resourceUri(context: Context, resourceId: Int): Uri = getResourceUri(context, resourceId)

    fun getResourceUri(context: Context, resourceId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(resourceId))
            .appendPath(context.resources.getResourceTypeName(resourceId))
            .appendPath(context.resources.getResourceEntryName(resourceId))
            .build()
    }

    fun valueOrDefault(value: String?, default: String): String {
        // Blank values count as missing, so "  " also gives the default.
        return if (!value.isNullOrBlank()) value else default
    }

    fun fillPlaceholder(text: String?, argument: String): String? {
        // Replaces every literal "[%s]", not a format specifier, and returns null for null text.
        return text?.replace("[%s]", argument)
    }

    fun showKeyboard(view: View) {
        val manager =
            ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
        // The task runs on the view's thread after a delay of 100 ms instead of at once.
        view.postDelayed(
            ShowKeyboardTask(
                view,
                manager
            ),
            100
        )
    }

    /**
     * key becomes a path segment of the URL; usSpecific decides whether US users get a separate
     * "us" page.
     */
    enum class HTMLFiles(private val key: String, private val usSpecific: Boolean) {
        CONTACT("contact", true),
        GDPR("gdpr", false),
        INSTRUCTIONS_FOR_USE("instructions-for-use", true),
        PRIVACY("privacy", true),
        TERMS("terms", true);

        fun getUrl(country: String): String {

            val preferredLanguage =
                if ((country == "us") && usSpecific) "us" else {
                    if (getAppLocale().language == "de") "de" else "en"
                }

            // Example: TERMS for "us" gives
            // <webScheme>://<signupBaseUrl>/static/us/terms/index.html, and GDPR for the same
            // country gives .../static/en/gdpr/... or .../de/....
            return "${EnvironmentHolder.getEnvironment().webScheme}://${EnvironmentHolder.getEnvironment().signupBaseUrl}/static/$preferredLanguage/$key/index.html"
        }
    }

    fun loadHtmlFile(htmlFile: HTMLFiles, webView: WebView, activity: CustomActivity, country: String) {
        webView.loadUrl(htmlFile.getUrl(country))
        // After this, each navigation the page starts is handed to an external app through the
        // client below.
        webView.webViewClient = UrlOpeningWebViewClient(activity)
    }

    /**
     * Both overrides return true, so the WebView never navigates on its own. Every link and
     * redirect opens as an ACTION_VIEW intent; the request variant is used on newer APIs and the
     * string variant on older ones.
     */
    class UrlOpeningWebViewClient(private val activity: CustomActivity) : WebViewClient() {

        private fun openUri(uri: Uri): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest
        ): Boolean {
            return openUri(request.url)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(
            view: WebView?, url: String?
        ): Boolean {
            // A null URL becomes an empty Uri, which is still sent out as an intent.
            return openUri(Uri.parse(url ?: ""))
        }
    }

    fun showExitToast(activity: Activity): Toast {
        val toast = Toast(activity)

        // Offset from the bottom by 1.3 times the bottom navigation bar height, so the toast
        // appears above the bar.
        toast.setGravity(
            Gravity.BOTTOM,
            0,
            (activity.resources.getDimension(R.dimen.bottom_navigation_bar) * 1.3).toInt()
        )
        toast.duration = Toast.LENGTH_LONG
        toast.setView(activity.layoutInflater.inflate(R.layout.view_generic_toast, null))

        toast.view.findViewById<TextView>(R.id.toast_text).text =
            activity.getString(R.string.generic__label__exit_toast)
        toast.show()

        // Returned already showing, so the caller can cancel it, for example when the user leaves
        // before it times out.
        return toast
    }
}
