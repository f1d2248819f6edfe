/*
 * HiltApplicationBase casts its component to this type to inject the App.
 */
package com.dorbeno.app.utils;

public interface AppInjectable {
    void inject(App application);
}
