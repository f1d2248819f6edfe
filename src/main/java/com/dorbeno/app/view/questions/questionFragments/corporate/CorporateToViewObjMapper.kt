/*
 * Wraps a Corporate into a CorporateViewObj with the adapter's current searchText, which is read
 * at each call.
 */
package com.dorbeno.app.view.questions.questionFragments.corporate

import com.dorbeno.app.model.Corporate

internal class CorporateToViewObjMapper(private val adapter: CorporateAdapter) : (Corporate) -> CorporateViewObj {

    override fun invoke(corporate: Corporate): CorporateViewObj {
        return CorporateViewObj(corporate, adapter.searchText)
    }
}
