package app.rn;

/**
 * The base of the React Native request types; DefaultRnRequest uses it as it is.
 */
public abstract class BaseRnRequest {
}
