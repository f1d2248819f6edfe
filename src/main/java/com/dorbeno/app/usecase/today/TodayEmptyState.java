package com.dorbeno.app.usecase.today;

public final class TodayEmptyState extends SealedTodayUseCase {
    /**
     * Shared empty today state; the private constructor keeps it the only instance.
     */
    public static final TodayEmptyState instance = new TodayEmptyState();
    private TodayEmptyState() {
        super(null);
    }
}
