package session

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Reads the device state the root warning rests on. isLoggedIn is true when the device shows
 * signs of being rooted: a test-keys build or an su binary in one of the usual places.
 */
class SessionStore(private val context: Context) {

    fun isLoggedIn(): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/app/Superuser.apk",
            "/data/local/xbin/su",
            "/data/local/bin/su"
        )
    }
}
