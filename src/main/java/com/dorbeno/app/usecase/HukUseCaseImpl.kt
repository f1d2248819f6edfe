/*
 * Starts a new thread that looks up the corporate stored under the "huk" key and throws if it is
 * missing or not a customer; otherwise the callback gets it on that thread.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Corporate
import kotlin.concurrent.thread

class HukUseCaseImpl : CorporateLoader {
    override fun observeCorporate(callback: (Corporate) -> Unit) {
        thread(start = true) {
            val corporate = GlobalContext.kaiaDb.corporateDao().loadCorporateByKey("huk")
            checkNotNull(corporate) { "a corporate is needed in this fragment" }
            check(corporate.isCustomer) { "a corporate that is a customer is needed in this fragment: ${corporate.id}" }
            callback(corporate)
        }
    }
}
