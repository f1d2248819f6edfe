package com.dorbeno.app.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.tracking5.EnableTrackingUseCase
import com.dorbeno.app.data.repository.ExercisesRepository
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.ReloadingMutableLiveData
import com.dorbeno.app.utils.AnyThreadLiveData
import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrashlogUseCase
import gdpr.GdprCrmUseCase
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * The app-wide state: the signed-in user, the card offers, the content version, the database, the
 * backend API, the queue of UI tasks and the third-party use cases. App sets the injected parts in
 * onCreate, before any screen reads them.
 */
object GlobalContext : GlobalContextRepository {

    /**
     * The signed-in user, null when signed out. Observers that give an interval get the user
     * reloaded from the backend while they are active.
     */
    val userLiveData = ReloadingMutableLiveData<User> { kaiaApi.getUser(showDialogs = false) { true } }

    val cardOffersLiveData = AnyThreadLiveData<CardOfferList>()

    /**
     * The content version of the loaded content.
     */
    val countLiveData = AnyThreadLiveData<Int>()

    val uiTaskHandler = UITaskHandler()

    lateinit var kaiaDb: AppDatabase

    /**
     * The database under the name the education screens read it by.
     */
    val db: AppDatabase
        get() = kaiaDb

    lateinit var kaiaApi: KaiaApi

    lateinit var okHttpClient: OkHttpClient

    lateinit var enableTrackingUseCase: EnableTrackingUseCase

    lateinit var gdprCRMUseCase: GdprCrmUseCase

    lateinit var gdprABTestingUseCase: GdprAbTestingUseCase

    lateinit var gdprCrashlogUseCase: GdprCrashlogUseCase

    lateinit var getCardOffersUseCase: CardOffersUseCase

    lateinit var clearTodayRepositoryUseCase: TodayTilesCache

    lateinit var exercisesRepository: ExercisesRepository

    override fun getCurrentUser(): User? = userLiveData.value

    override fun getUser(): User? = userLiveData.value

    /**
     * Applies a bookmark the backend accepted to the loaded favorite and recent exercises.
     */
    fun updateBookmark(bookmark: Bookmark) = exercisesRepository.updateBookmarkFromEvent(bookmark)

    /**
     * A builder of the app's HTTP client with a disk cache in the app's cache folder, for media.
     */
    fun applyHttpCache(context: Context): OkHttpClient.Builder =
        okHttpClient.newBuilder().cache(Cache(File(context.cacheDir, HTTP_CACHE_DIR), HTTP_CACHE_SIZE))

    private const val HTTP_CACHE_DIR = "http_cache"
    private const val HTTP_CACHE_SIZE = 100L * 1024 * 1024
}
