package com.dorbeno.app.utils

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.model.CardOffer
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Any Exception is caught, so every unparseable value gives null.
 */
fun CardOffer.parseCardColor() = try {
    Color.parseColor(card.effectiveColor) // null if the value is not a valid color
} catch (e: Exception) {
    null
}

/**
 * Converts File to Uri object using Uri.fromFile()
 */
fun File.toUri(): Uri = Uri.fromFile(this)

/**
 * Null is neither true nor false, so isNotTrue and isNotFalse both return true for null.
 */
fun Boolean?.isFalse() = this == false
fun Boolean?.isNotTrue() = this != true
fun Boolean?.isNotFalse() = this != false
fun Boolean?.isTrue() = this == true
val Boolean?.isTrue: Boolean @JvmName("isTrueValue") get() = this == true

/**
 * Loads Lottie animation from file.
 * Logs possible load errors and clears the image when no file is given.
 * Sets the minimum frame to the first frame.
 */
fun LottieAnimationView.loadLottieFile(file: File?) {
    // Set before loading so that failures of this load are reported.
    setFailureListener(::logLottieError)
    if (file == null) {
        // Resource id 0 clears the current image.
        setImageResource(0)
    } else {
        setAnimation(file.inputStream(), file.path)
        setMinFrame(0)
    }
}

private fun logLottieError(throwable: Throwable) {
    ErrorReporter.logError(Exception("Cannot load lottie file", throwable))
}

/**
 * Sets a click listener on [view] that calls [callback] only while the view holder has an adapter position.
 */
fun RecyclerView.ViewHolder.setViewHolderOnClickListener(view: View, callback: () -> Unit) {
    view.setOnClickListener { onViewHolderClicked(it, callback) }
}

private fun RecyclerView.ViewHolder.onViewHolderClicked(view: View, callback: () -> Unit) {
    // Clicks are ignored while the holder has no adapter position, for example during removal.
    if (adapterPosition == RecyclerView.NO_POSITION) return
    callback()
}

fun LocalDateTime.toDate(): Date {
    // Uses the device default zone, so the same local time maps to different instants on devices
    // in different zones.
    return Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
}

fun Date.toLocalDate(): LocalDate {
    // The date is taken in the default zone, so an instant near midnight UTC can give different
    // dates on different devices.
    return LocalDate.from(
        this
            .toInstant()
            .atZone(ZoneId.systemDefault())
    )
}
