/*
 * Assigns a coach by id and reports completion through a callback carrying no value.
 */
package com.dorbeno.app.usecase.coach;

import com.dorbeno.app.usecase.Callback;

import kotlin.Unit;

public interface CoachAssignmentUseCase {
    void assignCoach(String coachId, Callback<Unit> callback);
}
