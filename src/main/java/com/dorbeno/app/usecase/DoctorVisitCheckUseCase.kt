/*
 * Reports once, synchronously, whether the global user's doctor visit status is non-blank; a
 * missing user or state gives false.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext

class DoctorVisitCheckUseCase : BooleanResultUseCase {
    override fun observeResult(callback: (Boolean) -> Unit) {
        callback(GlobalContext.userLiveData.value?.state?.doctorVisitStatus.isNullOrBlank().not())
    }
}
