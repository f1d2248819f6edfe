/*
 * Keeps in-memory histories shared across the process for three streams of Body data: general
 * bodies, scans and workouts. Each recent list is a sliding window of the last five items, with
 * the oldest dropped first, and it is handed out only once it is full. Each classified list holds
 * up to 100 items, newest first. After each add it pushes a snapshot to its PublishSubject, so
 * subscribers see only lists emitted after they subscribe.
 */
package app.exercise

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody

object BodyHistory {
    private var recentBodies = mutableListOf<Body>()
    private var classifiedBodies = mutableListOf<ClassifiedBody>()

    private var recentWorkouts = mutableListOf<Body>()
    private var classifiedScans = mutableListOf<ClassifiedBody>()

    private var recentScans = mutableListOf<Body>()
    private var classifiedWorkouts = mutableListOf<ClassifiedBody>()

    private var classifiedBodiesSubject = PublishSubject<List<ClassifiedBody>>()
    private var classifiedScansSubject = PublishSubject<List<ClassifiedBody>>()
    private var classifiedWorkoutsSubject = PublishSubject<List<ClassifiedBody>>()


    fun addRecentBody(body: Body) {
        // The oldest entry is removed before appending, so the list never holds more than five;
        // adding a sixth body drops the first one added.
        if (recentBodies.size >= 5) {
            recentBodies.removeAt(0)
        }
        recentBodies.add(body)
    }

    fun addClassifiedBody(classifiedBody: ClassifiedBody) {
        // Newest entries go in at index 0, so the trimmed entry is the last and oldest one, and
        // the list stays at 100 or fewer.
        if (classifiedBodies.size >= 100) {
            classifiedBodies.removeAt(classifiedBodies.size - 1)
        }
        classifiedBodies.add(0, classifiedBody)
        // A toList copy is emitted, so later adds do not change a list that was already delivered.
        classifiedBodiesSubject.onNext(classifiedBodies.toList())
    }

    fun addRecentScan(body: Body) {
        if (recentScans.size >= 5) {
            recentScans.removeAt(0)
        }
        recentScans.add(body)
    }

    fun addRecentWorkout(body: Body) {
        if (recentWorkouts.size >= 5) {
            recentWorkouts.removeAt(0)
        }
        recentWorkouts.add(body)
    }

    fun addClassifiedWorkout(classifiedBody: ClassifiedBody) {
        if (classifiedWorkouts.size >= 100) {
            classifiedWorkouts.removeAt(classifiedWorkouts.size - 1)
        }
        classifiedWorkouts.add(0, classifiedBody)
        classifiedWorkoutsSubject.onNext(classifiedWorkouts.toList())
    }

    fun addClassifiedScan(classifiedBody: ClassifiedBody) {
        if (classifiedScans.size >= 100) {
            classifiedScans.removeAt(classifiedScans.size - 1)
        }
        classifiedScans.add(0, classifiedBody)
        classifiedScansSubject.onNext(classifiedScans.toList())
    }

    /**
     * Returns null until five items were added, and afterwards the five items oldest first.
     */
    fun getRecentBodies(): List<Body>? = if (recentBodies.size < 5) null else recentBodies.takeLast(5)
    fun getRecentScans(): List<Body>? = if (recentScans.size < 5) null else recentScans.takeLast(5)
    fun getRecentWorkouts(): List<Body>? = if (recentWorkouts.size < 5) null else recentWorkouts.takeLast(5)

    /**
     * The subject is returned typed as Observable, so this type offers callers no onNext.
     */
    fun getClassifiedBodiesObservable(): Observable<List<ClassifiedBody>> = classifiedBodiesSubject
    fun getClassifiedWorkoutsObservable(): Observable<List<ClassifiedBody>> = classifiedWorkoutsSubject
    fun getClassifiedScansObservable(): Observable<List<ClassifiedBody>> = classifiedScansSubject
}
