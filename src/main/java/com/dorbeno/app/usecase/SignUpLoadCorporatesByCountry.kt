package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext

/**
 * Fetches all Corporates shown in the list for a given country; reports an empty result if
 * there are none
 */
class SignUpLoadCorporatesByCountry(
    private val country: String,
    private val callback: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        val corporates =
            GlobalContext.kaiaDb.corporateDao().loadAllForCountryIsShownInList(country)

        // A null or an empty DAO result both give NoCorporatesResult, so CorporateListResult never
        // holds an empty list.
        val result = if (corporates.isNullOrEmpty()) {
            NoCorporatesResult
        } else {
            CorporateListResult(corporates, country)
        }

        callback.invoke(result)
    }

}
