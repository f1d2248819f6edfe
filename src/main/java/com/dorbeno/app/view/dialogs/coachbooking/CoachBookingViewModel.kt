/*
 * Publishes booking data assigned before init() to observers: the booking itself, a session type
 * and a phone note; with no data, init() only calls closeEvent.clear() and sets no LiveData.
 */
package com.dorbeno.app.view.dialogs.coachbooking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.coach.schedule.CoachBookingData

class CoachBookingViewModel : ViewModel() {

    /**
     * Read once by init(); assigning it later publishes nothing.
     */
    var bookingData: CoachBookingData? = null

    val closeEvent = SingleEventLiveData<Unit>()
    val bookingLiveData = MutableLiveData<CoachBookingData>()
    val sessionTypeLiveData = MutableLiveData<CoachSessionType>()
    val noteLiveData = MutableLiveData<String>()

    fun init() {
        val data = bookingData
        if (data == null) {
            closeEvent.clear()
            return
        }
        bookingLiveData.value = data
        // A phone of "123" gives CALL and note "123"; a null phone gives CHAT and leaves
        // noteLiveData as it was.
        sessionTypeLiveData.value = if (data.phone != null) CoachSessionType.CALL else CoachSessionType.CHAT
        data.phone?.let { phone -> noteLiveData.value = phone }
    }

    enum class CoachSessionType {
        CALL,
        CHAT,
    }
}
