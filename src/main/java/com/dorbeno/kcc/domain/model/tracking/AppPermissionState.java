/*
 * Four states a permission can be in, from Allowed to NotDetermined.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum AppPermissionState {
    Allowed,
    Denied,
    PermanentlyDenied,
    NotDetermined;
}
