/*
 * Outcomes a content load reports: retry, new-version screen, or success.
 */
package com.dorbeno.app.usecase

enum class GetContentResult {
    RETRY,
    NEW_VERSION_SCREEN, SUCCESS
}
