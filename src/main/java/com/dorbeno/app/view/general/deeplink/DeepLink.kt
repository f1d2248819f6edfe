/*
 * Sealed Parcelable base, so deep link kinds form a closed set that can be passed in an Intent or
 * Bundle.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcelable

sealed class DeepLink: Parcelable
