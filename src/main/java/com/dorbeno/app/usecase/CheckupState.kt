/*
 * Three checkup stages, declared in the order INFO, READY, COMPLETED.
 */
package com.dorbeno.app.usecase

enum class CheckupState {
    INFO,
    READY,
    COMPLETED,
}
