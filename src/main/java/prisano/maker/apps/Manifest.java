/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package prisano.maker.apps;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "prisano.maker.apps.permission.C2D_MESSAGE";
    }
}
