/*
 * Stores a string list as one space-joined string and splits it back, so [DE, AT] becomes "DE AT";
 * null stays null.
 */
package com.dorbeno.app.model

import androidx.room.TypeConverter

class CorporateTypeConverter {
    @TypeConverter
    fun fromListToString(value: List<String>?): String? {
        return value?.joinToString(separator = " ")
    }

    @TypeConverter
    fun fromStringToList(value: String?): List<String>? {
        return value?.split(" ")
    }
}
