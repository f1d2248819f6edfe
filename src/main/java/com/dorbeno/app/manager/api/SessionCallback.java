/*
 * Single-method callback reporting a success flag together with a NetworkResponse.
 */
package com.dorbeno.app.manager.api;

import com.dorbeno.app.manager.NetworkResponse;

public interface SessionCallback {
  void onResult(boolean success, NetworkResponse result);
}
