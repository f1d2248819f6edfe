/*
 * HiltActivityBase casts its component to this type to inject a CustomActivity.
 */
package com.dorbeno.app.utils;

public interface ActivityInjectable {
    void injectCustomActivity(CustomActivity custom);
}
