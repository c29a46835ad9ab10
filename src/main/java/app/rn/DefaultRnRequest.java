/*
 * An empty final subclass of BaseRnRequest that adds nothing and cannot be extended.
 */
package app.rn;

public final class DefaultRnRequest extends BaseRnRequest {
}
