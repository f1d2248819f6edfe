/*
 * Registers the app's dependency graph with Koin: view models, use cases, repositories, local data
 * sources, utilities and a SharedPreferences handle. Each entry pairs a Definition lambda with a
 * registration on the module's root scope. Inside the lambda, each get() call resolves a
 * constructor argument by its parameter type from the same container. Eleven view models go
 * through viewModel, so each request makes a fresh instance. Every other entry is a single, built
 * on first request and then shared, except two factories. Because the singles all pass
 * createdAtStart = false and lookups happen only when an instance is built, registration order
 * here does not matter.
 */
package com.dorbeno.kcc.di

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.dorbeno.kcc.data.repository.AssetRepository
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.data.repository.WarmupGameRepository
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.RefreshGlobalAssetsUseCase
import com.dorbeno.kcc.domain.usecase.ExerciseUseCase
import com.dorbeno.kcc.domain.usecase.RefreshWarmupUseCase
import com.dorbeno.kcc.domain.usecase.SaveExerciseResultUseCase
import com.dorbeno.kcc.domain.usecase.GetExerciseFeedbackUseCase
import com.dorbeno.kcc.domain.usecase.GetPoseDataUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltAngleUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltStateUseCase
import com.dorbeno.kcc.domain.usecase.ModelLoaderUseCase
import com.dorbeno.kcc.domain.usecase.ResetExerciseStateUseCase
import com.dorbeno.kcc.domain.usecase.ClearSessionUseCase
import com.dorbeno.kcc.domain.usecase.GetExercisePoseUseCase
import com.dorbeno.kcc.local.repository.AssetsLocalSource
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.DeviceBenchmark
import com.dorbeno.kcc.utils.PoseSmoother
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel
import com.dorbeno.kcc.viewmodel.ExerciseViewModel
import com.dorbeno.kcc.viewmodel.IntroductionViewModel
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel
import com.dorbeno.kcc.viewmodel.PhonePositionViewModel
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.kcc.viewmodel.StepBackViewModel
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModel
import com.dorbeno.kcc.viewmodel.HomeViewModel
import com.dorbeno.kcc.viewmodel.WarmupGameViewModel
import com.dorbeno.kcc.data.repository.PoseRepository
import com.dorbeno.kcc.assets.reader.AssetReader
import com.dorbeno.kcc.local.repository.LocalDataStore
import com.dorbeno.kcc.local.repository.SpokenTextDao
import com.dorbeno.shared.kcc.SharedKccApi

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Being a Function1<Module, Unit>, the object has the shape of Koin's module declaration lambda,
 * so it can be handed over as the block that fills a Module; it holds no state of its own.
 */
internal object MyModuleDefinition : Function1<Module, Unit> {
  /**
   * Run this once per Module. Every explicit entry below sets override = false, which tells Koin
   * that definition may not replace an existing one registered for the same type.
   */
  override operator fun invoke(module: Module) {
    // viewModel registers a factory definition in the root scope and marks it as a view model
    val exerciseViewModelDefinition: Definition<ExerciseViewModel> = { ExerciseViewModel(get (), get (), get (), get (), get (), get (), get (), get ()
	) }
    // viewModel adds this definition to the module's root scope, and from then on
    // ExerciseViewModel can be resolved; the same two-step pattern repeats for the next ten view
    // models.
    module.viewModel(definition = exerciseViewModelDefinition)
    val introductionViewModelDefinition: Definition<IntroductionViewModel> = { IntroductionViewModel(get ()
	) }
    module.viewModel(definition = introductionViewModelDefinition)
    val phoneTiltAngleViewModelDefinition: Definition<PhoneTiltAngleViewModel> = { PhoneTiltAngleViewModel(get (),
        get (), get ()
	) }
    module.viewModel(definition = phoneTiltAngleViewModelDefinition)
    val phonePositionViewModelDefinition: Definition<PhonePositionViewModel> = { PhonePositionViewModel(get (),
        get ()
	) }
    module.viewModel(definition = phonePositionViewModelDefinition)
    val cameraPermissionViewModelDefinition: Definition<CameraPermissionViewModel> = { CameraPermissionViewModel(get ()
	) }
    module.viewModel(definition = cameraPermissionViewModelDefinition)
    val loadExerciseViewModelDefinition: Definition<LoadExerciseViewModel> = { LoadExerciseViewModel(get (),
        get (), get (), get (), get (), get ()
	) }
    module.viewModel(definition = loadExerciseViewModelDefinition)
    val bodyPositioningViewModelDefinition: Definition<BodyPositioningViewModel> = { BodyPositioningViewModel(get ()
	) }
    module.viewModel(definition = bodyPositioningViewModelDefinition)
    val volumeCheckViewModelDefinition: Definition<VolumeCheckViewModel> = { VolumeCheckViewModel(get ()
	) }
    module.viewModel(definition = volumeCheckViewModelDefinition)
    val warmupGameViewModelDefinition: Definition<WarmupGameViewModel> = { WarmupGameViewModel(get (), get (), get ()
	) }
    module.viewModel(definition = warmupGameViewModelDefinition)
    val loadWarmupViewModelDefinition: Definition<LoadWarmupViewModel> = { LoadWarmupViewModel(get (), get ()
	) }
    module.viewModel(definition = loadWarmupViewModelDefinition)
    val stepBackViewModelDefinition: Definition<StepBackViewModel> = { StepBackViewModel(get ()
	) }
    module.viewModel(definition = stepBackViewModelDefinition)
    // Unlike the view models above, HomeViewModel is not registered through viewModel but saved as
    // Kind.Single. Every request in the app therefore gets the same instance, which lives as long
    // as the Koin context, instead of a new one per request.
    val homeViewModelDefinition: Definition<HomeViewModel> = { HomeViewModel(get (), get (), get (), get ()
	) }
    // The arguments are the owning scope, the primary type used for lookup, no qualifier, the
    // definition lambda, its kind, no secondary types, and the options. With an empty
    // secondary-type list the instance is found only as HomeViewModel, not through any supertype.
    val homeViewModelDefinitionBeanDefinition = BeanDefinition(module.rootScope, HomeViewModel::class,
        null, homeViewModelDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    // Building a BeanDefinition registers nothing; only save puts it into the root scope, where
    // later get() calls can find it.
    module.rootScope.save(homeViewModelDefinitionBeanDefinition)
    val sharedExerciseViewModelDefinition: Definition<SharedExerciseViewModel> = { SharedExerciseViewModel(get ()
	) }
    // SharedExerciseViewModel is also a single, so every screen that resolves it sees the same
    // instance and the same state, while each ExerciseViewModel request builds a new one.
    val sharedExerciseViewModelDefinitionBeanDefinition = BeanDefinition(module.rootScope, SharedExerciseViewModel::class,
        null, sharedExerciseViewModelDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(sharedExerciseViewModelDefinitionBeanDefinition)
    val poseSmootherDefinition: Definition<PoseSmoother> = { PoseSmoother(get ()) }
    // Kind.Factory builds a new PoseSmoother on every get(): two consumers asking for it receive
    // two separate instances, so any state one keeps is not seen by the other. These options leave
    // out createdAtStart, which a factory does not use.
    val poseSmootherDefinitionBeanDefinition = BeanDefinition(module.rootScope, PoseSmoother::class,
        null, poseSmootherDefinition, Kind.Factory, emptyList(), module.makeOptions(override = false))
    module.rootScope.save(poseSmootherDefinitionBeanDefinition)
    // Twelve get() calls fill twelve constructor parameters, each resolved by type. As a single,
    // this repository and everything it resolves are built once, on the first request from any
    // consumer, and reused afterwards.
    val exerciseRepositoryDefinition: Definition<ExerciseRepository> = { ExerciseRepository(get (), get (), get (),
        get (), get (), get (), get (), get (), get (), get (), get (), get ()
	) }
    val exerciseRepositoryDefinitionBeanDefinition = BeanDefinition(module.rootScope, ExerciseRepository::class,
        null, exerciseRepositoryDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(exerciseRepositoryDefinitionBeanDefinition)
    val refreshGlobalAssetsUseCaseDefinition: Definition<RefreshGlobalAssetsUseCase> = { RefreshGlobalAssetsUseCase(get (), get (), get ()
	) }
    val refreshGlobalAssetsUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, RefreshGlobalAssetsUseCase::class,
        null, refreshGlobalAssetsUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(refreshGlobalAssetsUseCaseDefinitionBeanDefinition)
    val inferPoseModelTFLiteUseCaseDefinition: Definition<InferPoseModelTFLiteUseCase> = { InferPoseModelTFLiteUseCase(get ()) }
    // As with the other singles, createdAtStart = false defers building this use case, and the
    // argument its constructor resolves, until something first requests it.
    val inferPoseModelTFLiteUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, InferPoseModelTFLiteUseCase::class,
        null, inferPoseModelTFLiteUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(inferPoseModelTFLiteUseCaseDefinitionBeanDefinition)
    val getPhoneAngleUpdatesUseCaseDefinition: Definition<GetPhoneAngleUpdatesUseCase> = { GetPhoneAngleUpdatesUseCase(get ()
	) }
    val getPhoneAngleUpdatesUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetPhoneAngleUpdatesUseCase::class,
        null, getPhoneAngleUpdatesUseCaseDefinition,
        Kind.Single, emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getPhoneAngleUpdatesUseCaseDefinitionBeanDefinition)
    val getTiltAngleUseCaseDefinition: Definition<GetTiltAngleUseCase> = { GetTiltAngleUseCase(get ()) }
    val getTiltAngleUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetTiltAngleUseCase::class,
        null, getTiltAngleUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getTiltAngleUseCaseDefinitionBeanDefinition)
    // GetTiltStateUseCase takes no constructor arguments, so its definition has no get() and its
    // creation does not depend on any other entry.
    val getTiltStateUseCaseDefinition: Definition<GetTiltStateUseCase> = { GetTiltStateUseCase() }
    val getTiltStateUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetTiltStateUseCase::class,
        null, getTiltStateUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getTiltStateUseCaseDefinitionBeanDefinition)
    val modelLoaderUseCaseDefinition: Definition<ModelLoaderUseCase> = { ModelLoaderUseCase(get ()) }
    val modelLoaderUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, ModelLoaderUseCase::class,
        null, modelLoaderUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(modelLoaderUseCaseDefinitionBeanDefinition)
    val resetExerciseStateUseCaseDefinition: Definition<ResetExerciseStateUseCase> = { ResetExerciseStateUseCase(get ()
	) }
    val resetExerciseStateUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, ResetExerciseStateUseCase::class,
        null, resetExerciseStateUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(resetExerciseStateUseCaseDefinitionBeanDefinition)
    val clearSessionUseCaseDefinition: Definition<ClearSessionUseCase> = { ClearSessionUseCase(get ()) }
    val clearSessionUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, ClearSessionUseCase::class,
        null, clearSessionUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(clearSessionUseCaseDefinitionBeanDefinition)
    val getExercisePoseUseCaseDefinition: Definition<GetExercisePoseUseCase> = { GetExercisePoseUseCase(get (),
        get ()
	) }
    val getExercisePoseUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetExercisePoseUseCase::class,
        null, getExercisePoseUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getExercisePoseUseCaseDefinitionBeanDefinition)
    val getPoseDataUseCaseDefinition: Definition<GetPoseDataUseCase> = { GetPoseDataUseCase(get ()) }
    val getPoseDataUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetPoseDataUseCase::class,
        null, getPoseDataUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getPoseDataUseCaseDefinitionBeanDefinition)
    val getSpokenTextsByKeyUseCaseDefinition: Definition<GetSpokenTextsByKeyUseCase> = { GetSpokenTextsByKeyUseCase(get ()
	) }
    val getSpokenTextsByKeyUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetSpokenTextsByKeyUseCase::class,
        null, getSpokenTextsByKeyUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getSpokenTextsByKeyUseCaseDefinitionBeanDefinition)
    val getTextsByKeyUseCaseDefinition: Definition<GetTextsByKeyUseCase> = { GetTextsByKeyUseCase(get ()) }
    val getTextsByKeyUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetTextsByKeyUseCase::class,
        null, getTextsByKeyUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getTextsByKeyUseCaseDefinitionBeanDefinition)
    val saveExerciseResultUseCaseDefinition: Definition<SaveExerciseResultUseCase> = { SaveExerciseResultUseCase(get ()
	) }
    val saveExerciseResultUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, SaveExerciseResultUseCase::class,
        null, saveExerciseResultUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(saveExerciseResultUseCaseDefinitionBeanDefinition)
    val getExerciseFeedbackUseCaseDefinition: Definition<GetExerciseFeedbackUseCase> = { GetExerciseFeedbackUseCase(get ()
	) }
    val getExerciseFeedbackUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, GetExerciseFeedbackUseCase::class,
        null, getExerciseFeedbackUseCaseDefinition, Kind.Single,
        emptyList(), module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(getExerciseFeedbackUseCaseDefinitionBeanDefinition)
    val assetRepositoryDefinition: Definition<AssetRepository> = { AssetRepository(get ()) }
    val assetRepositoryDefinitionBeanDefinition = BeanDefinition(module.rootScope, AssetRepository::class,
        null, assetRepositoryDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(assetRepositoryDefinitionBeanDefinition)
    // AssetsLocalSource resolves two dependencies. Because lookups happen only when an instance is
    // built, an entry's position in this list has no effect on which other entries it can use.
    val assetsLocalSourceDefinition: Definition<AssetsLocalSource> = { AssetsLocalSource(get (), get ()) }
    val assetsLocalSourceDefinitionBeanDefinition = BeanDefinition(module.rootScope, AssetsLocalSource::class,
        null, assetsLocalSourceDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(assetsLocalSourceDefinitionBeanDefinition)
    val assetReaderDefinition: Definition<AssetReader> = { AssetReader(get ()) }
    val assetReaderDefinitionBeanDefinition = BeanDefinition(module.rootScope, AssetReader::class,
        null, assetReaderDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(assetReaderDefinitionBeanDefinition)
    val poseRepositoryDefinition: Definition<PoseRepository> = { PoseRepository(get (), get (), get ()) }
    val poseRepositoryDefinitionBeanDefinition = BeanDefinition(module.rootScope, PoseRepository::class,
        null, poseRepositoryDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(poseRepositoryDefinitionBeanDefinition)
    val exerciseUseCaseDefinition: Definition<ExerciseUseCase> = { ExerciseUseCase(get ()) }
    val exerciseUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, ExerciseUseCase::class,
        null, exerciseUseCaseDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(exerciseUseCaseDefinitionBeanDefinition)
    val warmupGameRepositoryDefinition: Definition<WarmupGameRepository> = { WarmupGameRepository(get (), get ()
	) }
    val warmupGameRepositoryDefinitionBeanDefinition = BeanDefinition(module.rootScope, WarmupGameRepository::class,
        null, warmupGameRepositoryDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(warmupGameRepositoryDefinitionBeanDefinition)
    val refreshWarmupUseCaseDefinition: Definition<RefreshWarmupUseCase> = { RefreshWarmupUseCase(get (), get (), get ()
	) }
    val refreshWarmupUseCaseDefinitionBeanDefinition = BeanDefinition(module.rootScope, RefreshWarmupUseCase::class,
        null, refreshWarmupUseCaseDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    module.rootScope.save(refreshWarmupUseCaseDefinitionBeanDefinition)
    // SharedKccApi, and LocalDataStore below, are built with no arguments and kept as singles, so
    // every consumer shares one instance of each.
    val sharedKccApiDefinition: Definition<SharedKccApi> = { SharedKccApi() }
    val sharedKccApiDefinitionBeanDefinition = BeanDefinition(module.rootScope, SharedKccApi::class,
        null, sharedKccApiDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(sharedKccApiDefinitionBeanDefinition)
    val localDataStoreDefinition: Definition<LocalDataStore> = { LocalDataStore() }
    val localDataStoreDefinitionBeanDefinition = BeanDefinition(module.rootScope, LocalDataStore::class,
        null, localDataStoreDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(localDataStoreDefinitionBeanDefinition)
    val deviceBenchmarkDefinition: Definition<DeviceBenchmark> = { DeviceBenchmark(get ()) }
    // DeviceBenchmark is the second factory: each get() constructs a new instance with its own
    // resolved dependency, so no instance state is shared between consumers.
    val deviceBenchmarkDefinitionBeanDefinition = BeanDefinition(module.rootScope, DeviceBenchmark::class,
        null, deviceBenchmarkDefinition, Kind.Factory, emptyList(),
        module.makeOptions(override = false))
    module.rootScope.save(deviceBenchmarkDefinitionBeanDefinition)
    val audioPlayerDefinition: Definition<AudioPlayer> = { AudioPlayer(get ()) }
    // One AudioPlayer is kept for the whole app, so every consumer that resolves it drives the
    // same instance.
    val audioPlayerDefinitionBeanDefinition = BeanDefinition(module.rootScope, AudioPlayer::class,
        null, audioPlayerDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(audioPlayerDefinitionBeanDefinition)
    val spokenTextDaoDefinition: Definition<SpokenTextDao> = { SpokenTextDao(get ()) }
    val spokenTextDaoDefinitionBeanDefinition = BeanDefinition(module.rootScope, SpokenTextDao::class,
        null, spokenTextDaoDefinition, Kind.Single, emptyList(), module.makeOptions(override = false,
        createdAtStart = false))
    module.rootScope.save(spokenTextDaoDefinitionBeanDefinition)
    // getDefaultSharedPreferences needs a Context, so this get() resolves one from the container.
    // A Context must be registered with Koin before SharedPreferences is first requested, or
    // resolution throws.
    val sharedPreferencesDefinition: Definition<SharedPreferences> = { PreferenceManager.getDefaultSharedPreferences(get ()
	) }
    // As a single, the handle is fetched once and reused, so every consumer injecting
    // SharedPreferences reads and writes the same default preferences.
    val sharedPreferencesDefinitionBeanDefinition = BeanDefinition(module.rootScope, SharedPreferences::class,
        null, sharedPreferencesDefinition, Kind.Single, emptyList(),
        module.makeOptions(override = false, createdAtStart = false))
    // This is the last registration. The module is complete once invoke returns, and instances are
    // created only as later get() or inject calls ask for them.
    module.rootScope.save(sharedPreferencesDefinitionBeanDefinition)
  }
}
