/*
 * Holds the Room schema upgrades for database versions 1 through 9, one Migration object per step,
 * each running raw SQL on the open database. Room chains registered migrations by their start and
 * end versions, so a database at version 5 runs 5→6, 6→7, 7→8 and 8→9 in that order, and each step
 * expects the schema the step before it left. Each private object is created once with the
 * singleton and exposed twice, through a get function and through a JVM-named property, and both
 * return the same instance.
 */
package com.dorbeno.app.manager

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * IF NOT EXISTS lets this step finish without error when corporates is already there. The id
     * column is a single INTEGER primary key, so SQLite treats it as the rowid and gives a row
     * inserted with a null id a value.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `corporates` (`id` INTEGER, `is_shown_in_list` INTEGER NOT NULL, `is_customer` INTEGER NOT NULL, `countries` TEXT NOT NULL, `title` TEXT NOT NULL, `key` TEXT NOT NULL, `pro_status_message` TEXT, `pro_status_message_expirable` TEXT, `pro_status_message_not_verified` TEXT, `subscribe_action` TEXT, `extend_subscription_action` TEXT, `might_cover_costs_title` TEXT, `might_cover_costs_message` TEXT, `might_cover_costs_action` TEXT, `welcome_pro_title` TEXT, `welcome_pro_message` TEXT, `welcome_pro_action` TEXT, `trial_expired_message` TEXT, `subscription_expired_message` TEXT, PRIMARY KEY(`id`))")
        }
    }
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The added column has no default, so every existing corporates row reads NULL for
            // allows_renewal. Steps 4→5 and 5→6 behave the same way.
            database.execSQL("ALTER TABLE `corporates` ADD `allows_renewal` INTEGER")
        }
    }
    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // There is no IF EXISTS, so both tables must exist at version 3 or the statement
            // throws and the upgrade stops.
            database.execSQL("DROP TABLE `self_test_questions`")
            database.execSQL("DROP TABLE `self_test_question_answers`")
        }
    }
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `corporates` ADD `coach_enabled` INTEGER")
        }
    }
    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `corporates` ADD `allows_peer_to_peer_referral` INTEGER")
        }
    }
    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Columns are removed by rebuilding the table. corporates_tmp keeps twelve columns and
            // leaves out the rest, including allows_renewal and coach_enabled, so their data is
            // discarded.
            database.execSQL("CREATE TABLE IF NOT EXISTS `corporates_tmp` (`id` INTEGER, `is_shown_in_list` INTEGER NOT NULL, `is_customer` INTEGER NOT NULL, `countries` TEXT NOT NULL, `title` TEXT NOT NULL, `key` TEXT NOT NULL, `pro_status_message` TEXT, `pro_status_message_expirable` TEXT, `subscribe_action` TEXT, `might_cover_costs_message` TEXT, `welcome_pro_action` TEXT, `allows_peer_to_peer_referral` INTEGER, PRIMARY KEY(`id`))")
            // The INSERT names no target columns, so values land by position, and the SELECT list
            // must keep the exact column order of corporates_tmp.
            database.execSQL("INSERT INTO `corporates_tmp` SELECT `id`, `is_shown_in_list`, `is_customer`, `countries`, `title`, `key`, `pro_status_message`, `pro_status_message_expirable`, `subscribe_action`, `might_cover_costs_message`, `welcome_pro_action`, `allows_peer_to_peer_referral` FROM `corporates`")
            // The old table is dropped before the rename because corporates_tmp cannot take the
            // name corporates while that table still exists.
            database.execSQL("DROP TABLE `corporates`")
            database.execSQL("ALTER TABLE `corporates_tmp` RENAME TO `corporates`")
        }
    }
    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This uses the same rebuild to rename edu_messages.type to _type and keeps every
            // other column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `edu_messages_tmp` (`isLoading` INTEGER NOT NULL, `_type` TEXT, `id` INTEGER NOT NULL, `edu_dialog_id` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `video_file` TEXT, `image_file` TEXT, `link_href` TEXT, `link_title` TEXT, `text` TEXT, PRIMARY KEY(`id`))")
            // Both column lists are written out, and that is what carries the old `type` values
            // into `_type`.
            database.execSQL("INSERT INTO `edu_messages_tmp`(`isLoading`,`_type`,`id`,`edu_dialog_id`,`seq`,`video_file`,`image_file`,`link_href`,`link_title`,`text`) SELECT `isLoading`,`type`,`id`,`edu_dialog_id`,`seq`,`video_file`,`image_file`,`link_href`,`link_title`,`text` FROM `edu_messages`")
            database.execSQL("DROP TABLE `edu_messages`")
            database.execSQL("ALTER TABLE `edu_messages_tmp` RENAME TO `edu_messages`")
        }
    }
    private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ADD COLUMN takes one column per statement. Both new columns are nullable,
            // so existing messages get NULL.
            database.execSQL("ALTER TABLE `edu_messages` ADD COLUMN `sound_file_url` TEXT")
            database.execSQL("ALTER TABLE `edu_messages` ADD COLUMN `seconds` INTEGER")
        }
    }

    fun getMigration1To2(): Migration {
        return MIGRATION_1_2
    }
    fun getMigration2To3(): Migration {
        return MIGRATION_2_3
    }
    fun getMigration3To4(): Migration {
        return MIGRATION_3_4
    }
    fun getMigration4To5(): Migration {
        return MIGRATION_4_5
    }
    fun getMigration5To6(): Migration {
        return MIGRATION_5_6
    }
    fun getMigration6To7(): Migration {
        return MIGRATION_6_7
    }
    fun getMigration7To8(): Migration {
        return MIGRATION_7_8
    }
    fun getMigration8To9(): Migration {
        return MIGRATION_8_9
    }

    // The same migrations under the names DatabaseModule reads.
    @get:JvmName("migration1To2") val migration1To2: Migration get() = getMigration1To2()
    @get:JvmName("migration2To3") val migration2To3: Migration get() = getMigration2To3()
    @get:JvmName("migration3To4") val migration3To4: Migration get() = getMigration3To4()
    @get:JvmName("migration4To5") val migration4To5: Migration get() = getMigration4To5()
    @get:JvmName("migration5To6") val migration5To6: Migration get() = getMigration5To6()
    @get:JvmName("migration6To7") val migration6To7: Migration get() = getMigration6To7()
    @get:JvmName("migration7To8") val migration7To8: Migration get() = getMigration7To8()
    @get:JvmName("migration8To9") val migration8To9: Migration get() = getMigration8To9()
}
