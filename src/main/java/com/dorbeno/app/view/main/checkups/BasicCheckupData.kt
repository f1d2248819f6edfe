/*
 * Parcelable active-day counts, passed to screens as an Intent extra.
 */
package com.dorbeno.app.view.main.checkups

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BasicCheckupData(val eduActiveDays: Int, val physActiveDays: Int, val relaxActiveDays: Int): Parcelable
