/*
 * Stand-in for cc.cloudist.acplibrary, which no package registry serves: the constants the app
 * passes to ACProgressFlower.Builder.
 */
package cc.cloudist.acplibrary;

public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 0;
}
