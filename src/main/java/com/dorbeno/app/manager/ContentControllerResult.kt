/*
 * Content request outcome: SUCCESS after saving content, NO_SUCCESS after failed requests.
 */
package com.dorbeno.app.manager

enum class ContentControllerResult {
    SUCCESS,
    NO_SUCCESS
}
