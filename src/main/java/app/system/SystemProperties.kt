package app.system

// Reads an integer system property under the "io.ktor.utils.io." prefix, falling back to the default.
fun getIntProperty(name: String, default: Int): Int {
    // A non-numeric value or a SecurityException on read also yields the default.
    return try {
        System.getProperty("io.ktor.utils.io.$name")?.toIntOrNull() ?: default
    } catch (ignore: SecurityException) {
        default
    }
}
