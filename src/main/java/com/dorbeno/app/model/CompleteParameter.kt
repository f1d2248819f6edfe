/*
 * A sealed Parcelable base, so its subclasses form a closed set.
 */
package com.dorbeno.app.model

import android.os.Parcelable

sealed class CompleteParameter : Parcelable
