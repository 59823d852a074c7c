/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package cn.obnezo.campus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="cn.obnezo.campus.permission.C2D_MESSAGE";
    }
}
