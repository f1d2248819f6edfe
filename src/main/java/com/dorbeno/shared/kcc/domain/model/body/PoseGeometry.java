/*
 * Gives the Euclidean distance, for example 5 from (0,0) to (3,4), and a per-axis tolerance check
 * with strict less-than.
 */
package com.dorbeno.shared.kcc.domain.model.body;

public final class PoseGeometry {
    public static final double distance(double xA,double yA,double xB,double yB)
    {
        return Math.sqrt(Math.pow(xA - xB, 2) + Math.pow(yA - yB, 2));
    }

    public static final boolean isWithinTolerance(double x1,double y1,double x2,double y2,float tolx,float toly)
    {
        return Math.abs(x1 - x2) < tolx && Math.abs(y1 - y2) < toly;
    }
}
