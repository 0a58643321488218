/*
 * Holds the C2D_MESSAGE permission name as a string constant in a nested class.
 */
package jp.renrobex.HiyokoMamire;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.renrobex.HiyokoMamire.permission.C2D_MESSAGE";
    }
}
