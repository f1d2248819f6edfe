/*
 * Contract for filling the injected fields of an existing DeviceBenchmarkService instance.
 */
package com.dorbeno.kcc.utils;

public interface DeviceBenchmarkServiceInjector {
   void injectMembers(DeviceBenchmarkService service);
}
