/*
 * Exposes one permission name string as a constant nested under a permission class.
 */
package com.garririo.astromusume;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garririo.astromusume.permission.C2D_MESSAGE";
    }
}
