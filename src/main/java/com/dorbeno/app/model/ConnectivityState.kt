/*
 * A sealed base class, so its states form a closed set.
 */
package com.dorbeno.app.model

sealed class ConnectivityState
