/*
 * Holds an already localized title and description for a guided exploration.
 */
package com.dorbeno.app.usecase.today

data class GuidedExploration(
    val title: String,
    val description: String
)
