/*
 * An empty sealed root type; its body declares no members or subtypes.
 */
package com.dorbeno.app.manager

sealed class UserUpdateResult {
}
