package com.dorbeno.app.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData whose value the API callbacks may set from their background threads: off the main thread
 * the value is posted to it.
 */
class AnyThreadLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
