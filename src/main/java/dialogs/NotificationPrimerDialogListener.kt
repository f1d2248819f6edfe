package dialogs

/**
 * Told when the user has read the notification primer and wants to go on.
 */
interface NotificationPrimerDialogListener {
    fun onConfirmed()
}
