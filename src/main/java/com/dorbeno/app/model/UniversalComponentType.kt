/*
 * Declares the UniversalComponentType enum, which has no constants.
 */
package com.dorbeno.app.model

enum class UniversalComponentType
