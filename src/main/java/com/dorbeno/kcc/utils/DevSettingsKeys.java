package com.dorbeno.kcc.utils;

/**
 * Collection of keys where to find values of dev settings.
 */
public final class DevSettingsKeys {
    /**
     * Renaming these strings stops values that were stored under the old keys from being found.
     */
    public static final String FPS_KEY = "dev_fps";
    public static final String IMAGE_PREVIEW_KEY = "dev_image_preview";
    public static final String SKELETON_PREVIEW_KEY = "dev_skeleton_preview";

    public static final String SKIP_SETUP_KEY = "dev_skip_setup";
}
