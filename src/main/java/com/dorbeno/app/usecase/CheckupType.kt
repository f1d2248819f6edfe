package com.dorbeno.app.usecase

import com.dorbeno.app.model.Checkup

/**
 * Where the therapy week stands with its checkup.
 */
sealed class CheckupType

/**
 * No checkup is due or completed in the week.
 */
object SkippedCheckupType : CheckupType()

sealed class CheckupStatusItem(val checkup: Checkup, val state: CheckupState) : CheckupType()

/**
 * A checkup completed in the week (COMPLETED), or one left open from an earlier week (READY).
 */
class ReadyCheckupType(checkup: Checkup, state: CheckupState) : CheckupStatusItem(checkup, state)

/**
 * An open checkup due in the week: READY once the week's goal is at reach, INFO before.
 */
class ActiveCheckupType(checkup: Checkup, state: CheckupState) : CheckupStatusItem(checkup, state)
