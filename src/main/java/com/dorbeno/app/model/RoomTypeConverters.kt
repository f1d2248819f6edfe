/*
 * Lets Room store Date values as epoch milliseconds and EduMessageType values as strings; null
 * passes through each converter unchanged.
 */
package com.dorbeno.app.model

import androidx.room.TypeConverter
import java.util.Date

class RoomTypeConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun eduMessageTypeFromString(value: String?): EduMessageType? {
        // valueOf matches a constant name and throws IllegalArgumentException for an unknown
        // string.
        return value?.let { EduMessageType.valueOf(it) }
    }

    @TypeConverter
    fun eduMessageTypeToString(value: EduMessageType?) = value?.type

}
