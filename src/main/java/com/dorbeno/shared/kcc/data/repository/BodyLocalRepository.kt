/*
 * Passes body records straight through to a history store, which by default is the shared
 * BodyHistory. Each write pairs with a read. Records passed to updateBody come back from
 * getArchivedBodies, and those passed to deleteBody come back from getDraftBodies. For the
 * classified streams, observeBodies reflects updateClassifiedBody and observeArchivedBodies
 * reflects deleteClassifiedBody.
 */
package com.dorbeno.shared.kcc.data.repository

import app.exercise.BodyHistory
import com.badoo.reaktive.observable.Observable
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody

class BodyLocalRepository(private val localSource: BodyHistory = BodyHistory) {
    fun insertBody(body: Body) = localSource.addRecentBody(body)
    fun insertClassifiedBody(classifiedBody: ClassifiedBody) = localSource.addClassifiedBody(classifiedBody)
    fun updateBody(body: Body) = localSource.addRecentScan(body)
    fun deleteBody(body: Body) = localSource.addRecentWorkout(body)
    fun updateClassifiedBody(classifiedBody: ClassifiedBody) = localSource.addClassifiedWorkout(classifiedBody)
    fun deleteClassifiedBody(classifiedBody: ClassifiedBody) = localSource.addClassifiedScan(classifiedBody)

    fun getBodies() = localSource.getRecentBodies()
    fun getArchivedBodies() = localSource.getRecentScans()
    fun getDraftBodies() = localSource.getRecentWorkouts()

    fun observeClassifiedBodies(): Observable<List<ClassifiedBody>> = localSource.getClassifiedBodiesObservable()
    fun observeBodies(): Observable<List<ClassifiedBody>> = localSource.getClassifiedWorkoutsObservable()
    fun observeArchivedBodies(): Observable<List<ClassifiedBody>> = localSource.getClassifiedScansObservable()
}
