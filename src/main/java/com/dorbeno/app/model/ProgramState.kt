/*
 * Lists the states a program can be in, as held by ProgramFlags.
 */
package com.dorbeno.app.model

enum class ProgramState {
    NEW,
    ACTIVE,
    COMPLETED,
    PAUSED,
    MASKED
}
