/*
 * Standalone helpers with no shared state, each wrapping one platform, coroutine or
 * color-conversion call.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.content.res.Resources
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.dorbeno.app.R
import com.badlogic.gdx.graphics.Color
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import ui.ErrorLogger

fun <T> launchGlobalWithErrorLogging(
    action: suspend () -> T,
    onError: (Exception) -> Unit = {},
) =
    GlobalScope.launch {
        try {
            action()
        } catch (e: Exception) {
            // The exception is logged before onError runs, so the failure is recorded even if
            // onError throws.
            ErrorLogger.log(e)
            onError(e)
        }
    }

/**
 * Both streams are closed by use, even when copying throws, and an existing file is overwritten.
 */
fun InputStream.copyStreamToFile(file: File) =
    use { input -> file.outputStream().use { output -> input.copyTo(output) } }

fun androidx.fragment.app.FragmentManager.replaceFragment(fragment: androidx.fragment.app.Fragment) {
    beginTransaction()
        .replace(
            R.id.fragment_container,
            fragment
        )
        .commit()
}

fun Context.getDisplayRotation() = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
fun Color.colorFromResource(
    @ColorRes colorId: Int,
    resources: Resources,
): Color =
    Color.valueOf(
        "#%06X".format(
            0xFFFFFF and ResourcesCompat.getColor(
                resources,
                colorId,
                null
            )
        )
    )

fun Boolean?.isTrue() = this == true
fun Boolean?.isFalse() = this == false
/**
 * A null counts as not true, and isNotFalse likewise returns true for null.
 */
fun Boolean?.isNotTrue() = !isTrue()
fun Boolean?.isNotFalse() = !isFalse()
fun packArgbColor(
    red: Float,
    green: Float,
    blue: Float,
): Int {
    val alpha = 255
    val redByte = (red * 255).toInt() shl 16
    val greenByte = (green * 255).toInt() shl 8
    val blueByte = (blue * 255).toInt()
    // Alpha is fixed at 255 and components are not clamped, so each should lie in 0..1; red 1.0,
    // green 0.5, blue 0 gives 0xFFFF7F00.
    return alpha shl 24 or redByte or greenByte or blueByte
}
