/*
 * Value holder for the progress bar position, its total and the description text.
 */
package com.dorbeno.app.view.main.training

class CardProgressInfo(
        val progress: Float,
        val total: Int,
        val description: String
)
