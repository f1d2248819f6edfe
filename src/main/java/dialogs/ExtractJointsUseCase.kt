package dialogs

/**
 * Told the outcome of the notification permission request that PermissionDialog makes.
 */
interface ExtractJointsUseCase {
    fun onGranted()

    fun onDenied()
}
