/*
 * Stateless helpers that take a Context and return system services, a private download directory
 * and the app's shared preferences.
 */
package app.system2

import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.view.WindowManager
import java.io.File

object SystemServices {
    /**
     * Goes through the application context, and the cast throws if the service lookup returns
     * null.
     */
    fun getSensorManager(context: Context): SensorManager =
        context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun getDownloadDir(context: Context): File {
        // getDir creates the directory in app-private storage if it does not exist yet.
        return context.getDir("file_download_manager", Context.MODE_PRIVATE)
    }

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.dorbeno.mt_preferences", Context.MODE_PRIVATE)

    fun getWindowManager(context: Context) =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
