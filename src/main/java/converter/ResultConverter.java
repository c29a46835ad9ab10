package converter;

import androidx.annotation.NonNull;

/**
 * Turns one value into another; a request uses it to turn the raw HTTP result into its stream.
 *
 * @param <A> input
 * @param <B> output
 */
public interface ResultConverter<A, B> {

    B apply(@NonNull A input) throws Exception;
}
