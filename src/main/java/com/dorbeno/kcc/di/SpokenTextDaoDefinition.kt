/*
 * Koin definition that opens the Room database for spoken texts and exposes only its
 * SpokenTextDao.
 */
package com.dorbeno.kcc.di

import android.content.Context
import androidx.room.Room
import com.dorbeno.kcc.local.repository.SpokenTextDao
import com.dorbeno.kcc.local.repository.SpokenTextDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpokenTextDaoDefinition: Function2<Scope, ParametersHolder, SpokenTextDao> {
    /**
     * Context is resolved from the scope, and each invoke builds a new database object; renaming
     * "spoken_texts_db" points Room at a different database file and leaves stored rows behind.
     */
    override fun invoke(
        s: Scope,
        p: ParametersHolder,
    ): SpokenTextDao = Room
        .databaseBuilder(s.get<Context>(), SpokenTextDatabase::class.java, "spoken_texts_db")
        .build()
        .getSpokenTextDao()
}
