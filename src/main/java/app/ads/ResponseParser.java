package app.ads;

import com.google.gson.JsonParser;

/**
 * Checks a reply body before it is parsed.
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    /** True when the body is a well-formed JSON object. */
    public static boolean isValid(String body) {
        try {
            // Null or malformed input throws and is caught here. Arrays, primitives and blank text
            // return false.
            return JsonParser.parseString(body).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
