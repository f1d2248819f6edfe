package model

/**
 * A self-describing JSON: the Iglu schema URI and the data that conforms to it.
 */
data class SelfDescribingContext(
    val schema: String,
    val data: Map<String, Any?>,
)
