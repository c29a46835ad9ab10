/*
 * Two text identifiers sharing the 0x7f12 prefix, read by name.
 */
package app.res2;

public final
class StringIds{
    public static int meal_time_out = 0x7f120001;
    public static int new_order = 0x7f120002;
}
