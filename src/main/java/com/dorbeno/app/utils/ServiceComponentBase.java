package com.dorbeno.app.utils;

/**
 * Gathers the service-level component interfaces into one abstract type for one component.
 */
public abstract class ServiceComponentBase implements ud.b_2, dagger.hilt.android.internal.managers.ActivityComponentManager.a_3, dagger.hilt.android.internal.managers.b_2.d_2, ae.a_2 {
}
