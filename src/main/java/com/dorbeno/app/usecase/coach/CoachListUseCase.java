package com.dorbeno.app.usecase.coach;

import com.dorbeno.app.model.Coach;
import com.dorbeno.app.usecase.ResultCallback;

import java.util.List;

/**
 * Loads the available coaches and passes the list to the callback, not returning it.
 */
public interface CoachListUseCase {
    void loadCoaches(ResultCallback<List<Coach>> callback);
}
