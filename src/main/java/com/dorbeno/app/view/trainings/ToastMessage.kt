package com.dorbeno.app.view.trainings

/**
 * Title and subtitle are optional resource ids; the toast is not closable unless asked for.
 */
class ToastMessage(
    val type: PhysTrainingToastView.Type,
    val titleRes: Int? = null,
    val subtitleRes: Int? = null,
    val isClosable: Boolean = false
)
