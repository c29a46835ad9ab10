/*
 * Holds a single resource ID in a mutable static int field.
 */
package resources;

public final class CoilResourceIds {
  public static int coil3_request_manager = 0x7f0a00cb;
}
