/*
 * Runs one frame through the analysis. The body is stored, the stored window is read back and
 * turned into features, the features are classified with the supplied forest, and the body is
 * stored again paired with that class. Callers receive the repository's stream of classified
 * bodies, not the single new result.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.dorbeno.shared.kcc.data.repository.BodyLocalRepository
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree

class ExerciseAnalyzerUseCase(
    private val bodyRepository: BodyLocalRepository = BodyLocalRepository(),
    private val extractFeatureUseCase: FeatureExtractor = FeatureExtractor,
    private val classifyBodyUseCase: ForestClassifier = ForestClassifier
) {

    fun analyzeBody(body: Body, classifier: List<DecisionTree>): Observable<List<ClassifiedBody>> {

        // insert
        bodyRepository.insertBody(body)

        // extract features
        bodyRepository.getBodies()?.let { window ->

            val features = extractFeatureUseCase.extractFeatures(window)

            // single classification
            val classification = classifyBodyUseCase.classify(ForestClassifier.Params(features, classifier))

            // The class comes from the whole window but is attached only to the newest body.
            bodyRepository.insertClassifiedBody(ClassifiedBody(body, classification))
        }

        // Returned even when getBodies gives null; in that case nothing new is classified.
        return bodyRepository.observeClassifiedBodies()
    }

}
