/*
 * Keeps two in-memory lists of correction history, bulk entries and recent entries, and compares
 * them by exercise count.
 */
package com.dorbeno.shared.kcc.data.repository

import correction.CorrectionHistoryEntry

class ExerciseProgressStore {

    private val recentEntries = mutableListOf<CorrectionHistoryEntry>()
    private val entries = mutableListOf<CorrectionHistoryEntry>()

    fun addEntries(entries: List<CorrectionHistoryEntry>) {
        this.entries.addAll(entries)
    }

    fun addEntry(entry: CorrectionHistoryEntry) {
        recentEntries.add(entry)
    }

    /**
     * This returns the live mutable list, so callers see later additions.
     */
    fun getEntries() = entries

    fun getImprovedEntries(): List<CorrectionHistoryEntry> {
        // The last recent entry sets the bar. If its count is 5, only bulk entries with 6 or more
        // are kept. With no recent entries the bar is 0.
        val recentCount = recentEntries.lastOrNull()?.exerciseCount?.count ?: 0
        return entries.filter { it.exerciseCount.count > recentCount }
    }

    fun getRecentEntries() = recentEntries
}
