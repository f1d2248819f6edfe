/*
 * Signals sendMessage sends its caller: clear the input, stop loading.
 */
package com.dorbeno.app.usecase.coach

enum class CoachSetMessageResult {
    CLEAR_INPUT,
    FINISH_LOADING
}
