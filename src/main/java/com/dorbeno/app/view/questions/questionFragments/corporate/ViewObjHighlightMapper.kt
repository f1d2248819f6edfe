/*
 * Rebuilds a CorporateViewObj with the adapter's current searchText, keeping its Corporate and
 * dropping the old text.
 */
package com.dorbeno.app.view.questions.questionFragments.corporate

internal class ViewObjHighlightMapper(private val adapter: CorporateAdapter) : (CorporateViewObj) -> CorporateViewObj {

    override fun invoke(t: CorporateViewObj): CorporateViewObj {
        return CorporateViewObj(t.corporate, adapter.searchText)
    }
}
