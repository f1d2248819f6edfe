package com.dorbeno.app.view.questions.questionFragments.corporate

import android.widget.Filterable

import androidx.recyclerview.widget.q_2

/**
 * Both mappers read searchText, so it must be assigned before they run.
 */
class CorporateAdapter protected constructor() : q_2<CorporateViewObj, Any?>(null), Filterable {

    // Text that the mapped items are built with
    internal lateinit var searchText: CharSequence

    companion object
}
