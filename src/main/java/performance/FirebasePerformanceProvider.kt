package performance

import u9.a_2
import w9.c_2

/**
 * This is the platform actual for the expected providePerformance declaration.
 */
actual fun providePerformance(app: a_2): c_2 = c_2.c()
