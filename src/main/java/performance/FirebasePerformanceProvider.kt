package performance

import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

/**
 * Provides the Firebase Performance instance of the app.
 */
fun providePerformance(app: FirebaseApp): FirebasePerformance = FirebasePerformance.getInstance()
