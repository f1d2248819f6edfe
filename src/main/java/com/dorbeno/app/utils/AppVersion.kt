/*
 * Wraps a version string and orders versions by its first run of dot-separated digits, compared
 * numerically part by part. Construction reports and throws an error when the string has no digit
 * run at all. Equality and hashing follow the same comparison.
 */
package com.dorbeno.app.utils

import kotlin.math.max

class AppVersion(private val version: String) : Comparable<AppVersion> {

    companion object {
        private val versionPattern = Regex("[0-9]+(\\.[0-9]+)*")
    }

    init {
        if (!versionPattern.containsMatchIn(version)) {
            val exception = IllegalArgumentException("Invalid version format: $version")
            ErrorReporter.logError(exception)
            throw exception
        }
    }

    /**
     * Parses version string and returns numeric parts as list.
     */
    private fun getNumericParts(): List<Int> {
        // Only the first match is used, so "v1.2-beta3" yields [1, 2]. Parts too large for Int are
        // dropped by toIntOrNull.
        return (versionPattern.find(version)?.value ?: "0")
            .split(".")
            .mapNotNull { it.toIntOrNull() }
    }

    override fun compareTo(other: AppVersion): Int {
        val thisParts = getNumericParts()
        val thatParts = other.getNumericParts()

        val length = max(thisParts.size, thatParts.size)

        if (length > 0) {
            for (i in 0 until length) {
                // Missing parts count as zero, so 1.2 equals 1.2.0 and 1.2 sorts before 1.2.1.
                val thisPart: Int = thisParts.getOrNull(i) ?: 0
                val thatPart: Int = thatParts.getOrNull(i) ?: 0

                if (thisPart < thatPart) return -1
                if (thisPart > thatPart) return 1
            }
        }

        return 0
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is AppVersion && this.compareTo(other) == 0)

    override fun hashCode(): Int {
        // Trailing zero parts do not affect equality, so they must not affect the hash either
        return getNumericParts().dropLastWhile { it == 0 }.hashCode()
    }
}
