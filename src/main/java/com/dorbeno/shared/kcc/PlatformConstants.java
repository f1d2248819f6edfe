/*
 * Reports the platform name as the fixed string "android".
 */
package com.dorbeno.shared.kcc;

public final class PlatformConstants {
    public static final String getPlatform() {
        return platform;
    }
    
    private static final String platform = "android";
}
