/*
 * Directions for scroll events: LEFT and RIGHT are horizontal, UP and DOWN are vertical.
 */
package com.dorbeno.app.model.tracking

enum class ScrollDirection {

    LEFT,
    RIGHT,

    UP,
    DOWN,
}
