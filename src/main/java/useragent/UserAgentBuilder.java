/*
 * Returns a copy of a header array with two entries appended: the name User-agent, then a value
 * made of the fixed SDK prefix followed by each extra text after a semicolon.
 */
package useragent;

import java.util.Arrays;

public final class UserAgentBuilder {

    public static String[] appendUserAgent(String[] origHeader, String... textArray) {
        final String[] newHeader = Arrays.copyOf(origHeader, origHeader.length + 2);
        newHeader[origHeader.length] = "User-agent";

        if (null == textArray || 0 == textArray.length) {
            newHeader[origHeader.length + 1] = "sls-android-sdk/2.6.13";
            return newHeader;
        }

        // For origHeader {A, b} and texts x and y, the result is {A, b, User-agent, prefix;x;y}.
        StringBuilder userAgent = new StringBuilder("sls-android-sdk/2.6.13");
        for (String text : textArray) {
            userAgent.append(";").append(text);
        }
        newHeader[origHeader.length + 1] = userAgent.substring(0, userAgent.length());
        return newHeader;
    }
}
