package com.dorbeno.app.usecase;

/** Synchronises data. */
public interface SyncUseCase {

    /**
     * Returns true if data synchronisation is finished or already done.
     * @return {@code true} if data is synced and ready, {@code false} otherwise.
     */
    boolean isReady();
    /**
     * Returns true if data synchronisation is in progress.
     * @return {@code true} if data synchronisation is in progress.
     */
    boolean isLoading();

    /**
     * Resets sync use case.
     */
    void reset();
}
