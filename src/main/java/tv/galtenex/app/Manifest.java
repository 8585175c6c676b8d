/*
 * Holds the app's two permission name strings as constants, each prefixed with the app's package
 * name.
 */
package tv.galtenex.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "tv.galtenex.app.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "tv.galtenex.app.permission.RECEIVE_ADM_MESSAGE";
    }
}
