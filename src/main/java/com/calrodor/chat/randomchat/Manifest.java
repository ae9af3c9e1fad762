/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.calrodor.chat.randomchat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calrodor.chat.randomchat.permission.C2D_MESSAGE";
    }
}
