/*
 * Holds a toast's type, optional title and subtitle resources, and closability. Each value is
 * exposed both as a property and as a getter method, and the JvmName renames keep the two from
 * clashing in JVM signatures.
 */
package com.dorbeno.app.view.trainings

class ToastMessage(
    private val messageType: PhysTrainingToastView.Type,
    @get:JvmName("titleResValue") val titleRes: Int? = null,
    @get:JvmName("subtitleResValue") val subtitleRes: Int? = null,
    private val closable: Boolean = false
) {
    // The toast view reads the type and closability as properties.
    @get:JvmName("typeValue")
    val type: PhysTrainingToastView.Type
        get() = messageType

    @get:JvmName("closableValue")
    val isClosable: Boolean
        get() = closable

    fun isClosable(): Boolean = closable
    fun getType() = messageType
    fun getTitleRes() = titleRes
    fun getSubtitleRes() = subtitleRes

}
