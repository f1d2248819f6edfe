package com.dorbeno.app.usecase;

public interface ProgressRangeLoader {
    /**
     * Loads progress for specified period.
     * @param startDate Start of period.
     * @param endDate End of period.
     * @param callback Callback that is called when progress is loaded.
     */
    void loadRange(long startDate, long endDate, Callback<EduLinearData> callback);
}
