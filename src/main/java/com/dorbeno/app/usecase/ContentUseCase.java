package com.dorbeno.app.usecase;

/**
 * Use case for loading and refreshing content.
 */
public interface ContentUseCase {
    /**
     * Loads content.
     * @param callback Callback to notify success or failure.
     */
    void loadContent(boolean collapseLeafNodes, Callback<GetContentResult> callback);

    /**
     * Reloads content.
     * @param callback Callback to notify success or failure.
     */
    void reloadContent(boolean collapseLeafNodes, Callback<GetContentResult> callback);
}
