/*
 * Loads the coach list through the use case once and exposes the list, a loading flag and one-shot
 * error messages as LiveData for observers.
 */
package app.coach

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.coach.CoachListUseCase
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.isTrue

abstract class CoachListViewModel(
        private val coachUseCase: CoachListUseCase
) : ViewModel() {
    val coaches = MutableLiveData<List<Coach>>()
    val loading = MutableLiveData<Boolean>()
    val error = SingleEventLiveData<String>()


    fun loadCoaches() {
        if (loading.value.isTrue()) {
            return
        }

        // A list that is already loaded is reassigned to itself, so observers get it again without
        // a new request.
        if (coaches.value != null) {
            coaches.value = coaches.value
            return
        }

        // The flag is set before the call, so a second loadCoaches during the request returns
        // early.
        loading.value = true
        coachUseCase.loadCoaches(object : Callback<List<Coach>> {
            override fun onSuccess(data: List<Coach>) {
                loading.value = false
                coaches.value = data
            }

            override fun error(message: String?, throwable: Throwable?) {
                loading.value = false
                error.value = message
            }
        })
    }
}
