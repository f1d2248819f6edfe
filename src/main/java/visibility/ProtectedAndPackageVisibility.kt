/*
 * Visibility object named protected_and_package, passed true at construction; its a() returns 0
 * for itself, null for a1_2.b_2.c, and otherwise 1 or -1 depending on a1_2.a.b.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.a1_2
import kotlin.reflect.jvm.internal.impl.descriptors.b1_2

object ProtectedAndPackageVisibility : b1_2("protected_and_package", true) {

    override fun a(visibility: b1_2): Int? {
        if (this == visibility) {
            return 0
        }
        // This check runs before the a1_2.a.b test, so this one visibility yields null instead of
        // 1 or -1.
        if (visibility === a1_2.b_2.c) {
            return null
        }
        return if (a1_2.a.b(visibility)) 1 else -1
    }

    override fun b() = "protected/*protected and package*/"
    override fun d(): b1_2 = a1_2.g_2.c
}
