/*
 * Names six style keys as non-final static ints, ordered by name with uppercase names first and
 * values rising in that same order.
 */
package app.res2;

public final class StyleResources {
    public static int AppTheme = 2131951629;
    public static int BrandedSwitch = 2131951907;
    public static int NoAnimationStyle = 2131951943;
    public static int NoTransitionAnimTheme = 2131951944;
    public static int bottomDialogStyle = 2131952785;
    public static int bottom_dialog_open_and_exit = 2131952786;
}
