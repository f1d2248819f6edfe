/*
 * Opens the app's single Room database through SQLCipher and exposes four of its DAOs as
 * singletons. On the first provide, a leftover unencrypted file with the same name is encrypted in
 * place with the passphrase. The SQLCipher libraries are then loaded and the database is opened
 * with the same passphrase, applying migrations up to version 9. Each DAO provider depends on
 * AppDatabase, so requesting any DAO builds the database first.
 */
package com.dorbeno.app.di

import android.content.Context
import androidx.room.Room
import com.dorbeno.app.manager.AppDatabase
import com.dorbeno.app.manager.DatabaseMigrations
import com.commonsware.cwac.saferoom.SQLCipherUtils
import com.dorbeno.app.model.CorporateDao
import com.dorbeno.app.model.EduChoiceDao
import com.dorbeno.app.model.EduDialogDao
import com.dorbeno.app.model.EduMessageDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // The same char array both encrypts a leftover file and supplies the key bytes for
        // opening, so the two uses must stay identical.
        val passphrase = "DB_PASSPHRASE_PLACEHOLDER".toCharArray()
        // This name is both the file that SQLCipherUtils checks and the Room database name.
        // Changing it would open a different, new database file.
        val databaseName = "com.dorbeno.app"

        // Encrypt a database left over from an unencrypted install before opening it
        if (SQLCipherUtils.getState(context,
                databaseName) == SQLCipherUtils.State.UNENCRYPTED) {
            // Runs only in the UNENCRYPTED state. The ENCRYPTED and DOES_NOT_EXIST states skip it.
            SQLCipherUtils.encrypt(context, databaseName, passphrase)
        }

        // The native SQLCipher libraries must be loaded before any database is opened through
        // SupportFactory.
        SQLiteDatabase.loadLibs(context)
        val factory: SupportFactory = SupportFactory(SQLiteDatabase.getBytes(passphrase))
        // Room applies the registered steps in sequence from the stored version. No fallback is
        // set, so a missing step makes opening fail with IllegalStateException.
        return Room.databaseBuilder(context, AppDatabase::class.java, databaseName)
            .openHelperFactory(factory)
            .addMigrations(DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3,
                DatabaseMigrations.migration3To4, DatabaseMigrations.migration4To5,
                DatabaseMigrations.migration5To6, DatabaseMigrations.migration6To7,
                DatabaseMigrations.migration7To8, DatabaseMigrations.migration8To9
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideCorporateDao(appDatabase: AppDatabase): CorporateDao {
        // The DAO comes from the singleton AppDatabase, and the singleton scope caches it.
        return appDatabase.corporateDao()
    }



    @Provides
    @Singleton
    fun provideEduChoiceDao(appDatabase: AppDatabase): EduChoiceDao {
        return appDatabase.eduChoiceDao()
    }

    @Provides
    @Singleton
    fun provideEduDialogDao(appDatabase: AppDatabase): EduDialogDao {
        return appDatabase.eduDialogDao()
    }

    @Provides
    @Singleton
    fun provideEduMessageDao(appDatabase: AppDatabase): EduMessageDao {
        return appDatabase.eduMessageDao()
    }

}
