/*
 * Exposes one permission name string constant, nested inside a permission holder class.
 */
package com.telrerel.thumbnaildownloader;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telrerel.thumbnaildownloader.permission.C2D_MESSAGE";
    }
}
