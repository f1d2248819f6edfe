package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Corporate

/**
 * Loads single Corporate. Callback returns `null` if no Corporate found. If the Corporate does not
 * list the US as a country or is not a customer, returns `null` as well
 */
class SignUpLoadUsCorporate(
    private val corporateKey: String,
    private val callback: (Corporate?) -> Unit
) : () -> Unit {
    override fun invoke() {
        val corporate: Corporate? =
            GlobalContext
                .kaiaDb
                .corporateDao()
                .loadCorporateByKey(corporateKey)

        // return `null` unless the Corporate is a US customer
        if (corporate == null || !corporate.countries.contains("US") || !corporate.isCustomer) {
            // A missing corporate, one without "US" or a non-customer all yield null, so callers
            // cannot tell them apart.
            callback.invoke(null)
            return
        }

        callback.invoke(corporate)
    }

}
