/*
 * Stores an incoming body in the local repository and classifies the repository's stored bodies
 * with a decision-tree forest. It then writes the classified body back and returns an observable
 * of stored bodies. The detector type picks which repository calls are made and which stream is
 * returned. All repository work runs synchronously before the observable is handed back.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.dorbeno.shared.kcc.data.repository.BodyLocalRepository
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType

/**
 * The defaults create a fresh repository for each instance and use the shared feature extractor
 * and classifier objects.
 */
class PositionDetectorUseCase(
    private val bodyRepository: BodyLocalRepository = BodyLocalRepository(),
    private val extractFeatureUseCase: FeatureExtractor = FeatureExtractor,
    private val classifyBodyUseCase: ForestClassifier = ForestClassifier
) {
    /**
     * Features are extracted from the whole body list at once, and the forest turns them into a
     * single integer class.
     */
    private fun classifyBodies(
        bodies: List<Body>,
        forest: List<DecisionTree>
    ): Int {
        val features = extractFeatureUseCase.extractFeatures(bodies)
        return classifyBodyUseCase.classify(
            ForestClassifier.Params(
                features = features,
                forest = forest
            )
        )
    }

    fun detect(
        body: Body,
        classifier: List<DecisionTree>,
        detectorType: DetectorType
    ): Observable<List<ClassifiedBody>> {
        return when (detectorType) {
            // The body is deleted first, then the draft bodies are classified. The result is
            // paired with the incoming body and passed to `deleteClassifiedBody`.
            DetectorType.ORIENTATION_DETECTOR -> {
                bodyRepository.deleteBody(body)
                val bodies = bodyRepository.getDraftBodies()
                // A null list skips classification, but the archived-bodies stream is still
                // returned.
                bodies?.let {
                    val classification = classifyBodies(it, classifier)
                    val classifiedBody = ClassifiedBody(body = body, value = classification)
                    bodyRepository.deleteClassifiedBody(classifiedBody)
                }
                bodyRepository.observeArchivedBodies()
            }

            // The body is updated first, so the archived bodies read next are classified after
            // that update. The result is stored through `updateClassifiedBody`.
            DetectorType.DISTANCE_DETECTOR -> {
                bodyRepository.updateBody(body)
                val bodies = bodyRepository.getArchivedBodies()
                bodies?.let {
                    val classification = classifyBodies(it, classifier)
                    val classifiedBody = ClassifiedBody(body = body, value = classification)
                    bodyRepository.updateClassifiedBody(classifiedBody)
                }
                bodyRepository.observeBodies()
            }
        }

    }
}
