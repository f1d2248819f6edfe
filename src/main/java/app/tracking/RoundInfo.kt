package app.tracking

/**
 * One choice of the round selector: how many rounds, how many minutes they take, and whether it
 * is the selected one. The selector moves the selection by changing isSelected.
 */
class RoundInfo(
    val minutes: Int,
    val rounds: Int,
    var isSelected: Boolean
) {
    val round: Int
        get() = rounds

    val roundNumber: Int
        get() = rounds

    val isCurrent: Boolean
        get() = isSelected
}
