/*
 * Names the step that the splash screen's try-again action reruns.
 */
package com.dorbeno.app.view.general.splash

enum class TryAgainType {
    LOAD_CONTENT,
    LOAD_USER
}
