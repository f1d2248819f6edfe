/*
 * Loads the list of coaches and delivers it through a callback.
 */
package com.dorbeno.app.usecase.coach;

import com.dorbeno.app.model.Coach;
import com.dorbeno.app.usecase.Callback;

import java.util.List;

public interface CoachListUseCase {
    void loadCoaches(Callback<List<Coach>> callback);
}
