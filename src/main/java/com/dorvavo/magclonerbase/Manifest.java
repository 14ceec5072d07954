/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.dorvavo.magclonerbase;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.mytimemedia.goodwoodworking.permission.C2D_MESSAGE";
    }
}
