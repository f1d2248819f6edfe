package com.dorbeno.app.view.trainings

/**
 * Title and subtitle are optional resource ids; the toast is not closable unless asked for.
 */
class ToastMessage(
    private val messageType: PhysTrainingToastView.Type,
    private val titleRes: Int? = null,
    private val subtitleRes: Int? = null,
    private val closable: Boolean = false
) {
    fun isClosable(): Boolean = closable
    fun getType() = messageType
    fun getTitleRes() = titleRes
    fun getSubtitleRes() = subtitleRes

}
