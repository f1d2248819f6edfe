package app.mapper

import com.dorbeno.shared.kcc.remote.model.RemoteCoordinates

/**
 * Mapper class for transforming RemoteCoordinates to a pair of x and y.
 */
class CoordinatesMapper {

    /**
     * The pair is x first, then y.
     */
    fun map(from: RemoteCoordinates): Pair<Double, Double> {
        return Pair(from.x, from.y)
    }

}
