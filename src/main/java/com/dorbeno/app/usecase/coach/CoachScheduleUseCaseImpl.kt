/*
 * Handles booking with a coach through an externally hosted scheduling page. buildBookingUrl takes
 * a booking link prefilled from the current user and app environment and wraps it in a small HTML
 * page that shows it in a full-screen iframe. When a redirect arrives on a matching host,
 * handleBookingRedirect parses the meeting details from the query, refreshes the token and reports
 * a formatted day and time to the caller. The two date formatters are held per instance and reused
 * by every call.
 */
package com.dorbeno.app.usecase.coach

import android.net.Uri
import android.os.Build
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Coach
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.coach.CoachScheduleUseCase.BookingParams
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.coach.schedule.CoachBookingData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

class CoachScheduleUseCaseImpl(private val apiRepository: KaiaApiService)
    : CoachScheduleUseCase {

    companion object {
        /**
         * The literal (url) is the placeholder that buildBookingUrl replaces; margins, padding and
         * borders are zeroed so the iframe fills the viewport.
         */
        private const val bookingPageHtml = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "    <head>\n" +
                "        <title>Movewell</title>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "        <style>\n" +
                "            body, html, iframe {\n" +
                "                width: 100%;\n" +
                "                height: 100%;\n" +
                "                margin: 0;\n" +
                "                padding: 0;\n" +
                "                border: 0;\n" +
                "            }\n" +
                "        </style>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <iframe src=\"(url)\"></iframe>\n" +
                "    </body>\n" +
                "</html>"
    }

    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    /**
     * Formats the day number followed by the full month name, in the app's locale rather than the
     * device default.
     */
    private val dayMonthFormat = SimpleDateFormat("d MMMM", Utils.getAppLocale())

    private fun loadUser(userLoaded: () -> Unit) {
        // userLoaded runs only after a successful refresh; on failure nothing further happens.
        apiRepository.refreshToken { networkState ->
            if (networkState.isSuccessful()) userLoaded()
            networkState.isSuccessful()
        }
    }

    private fun parseMeetingTime(dateString: String?): Date? = try {
        when {
            dateString == null -> null
            // From API 26, Instant parses the ISO-8601 text. Older versions use the pattern above,
            // whose Z expects a numeric offset, so a trailing Z is rewritten as +0000. A missing
            // parameter or any parse error gives null, and errors are also logged.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                Date.from(Instant.parse(dateString))
            else -> isoDateFormat.parse(dateString.replace("Z", "+0000"))
        }
    } catch (e: Exception) {
        ErrorReporter.logError(e)
        null
    }

    override fun handleBookingRedirect(
        uri: Uri,
        coach: Coach?,
        callback: Callback<CoachBookingData>
    ): Boolean =
        if (uri.host?.startsWith("www.movewell.example").isTrue()) {
            val params: BookingParams? = parseMeetingTime(uri.getQueryParameter("meetingTime"))?.let {
                BookingParams(
                    it,
                    uri.getQueryParameter("mobile"),
                    uri.getQueryParameter("note"),
                    uri.getQueryParameter("Name"),
                    uri.getQueryParameter("subject"),
                    uri.getQueryParameter("Email"))
            }
            when {
                // The coach check comes first, so a null coach is reported even when the time is
                // also unparseable.
                coach == null -> "Coach is null"
                params == null -> "Cannot parse success booking redirection"
                else ->
                    loadUser {
                        callback.onSuccess(CoachBookingData(
                                coach,
                                dayMonthFormat.format(params.meetingTime),
                                DateFormat.getTimeInstance(
                                        DateFormat.SHORT).format(params.meetingTime),
                                params.mobilePhone))

                    }.let { true }
            }.let { errorMessage ->
                if (errorMessage == true) { true } else {
                    callback.error(errorMessage as String)
                    true
                }
            }
        } else false

    override fun buildBookingUrl(externalCalendarId: String): String? =
        (GlobalContext.userLiveData.value as User?)?.let { user ->
            Uri.Builder()
                .scheme("https")
                .authority("go.oncehub.com")
                .path(externalCalendarId)
                .appendQueryParameter("em", "1")
                .appendQueryParameter("skip", "1")
                .appendQueryParameter("name", user.profile.firstName)
                .appendQueryParameter("email", user.email)
                .appendQueryParameter("kaia_application_environment",
                        EnvironmentHolder.getEnvironment().target.name)
                .appendQueryParameter("kaia_disease",
                        EnvironmentHolder.getEnvironment().disease.name)
                .toString()
        }?.let { bookingPageHtml.replace("(url)", it) }
}
