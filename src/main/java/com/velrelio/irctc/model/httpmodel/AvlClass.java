/*
 * Maps four class codes between enum constants and their text form.
 */
package com.velrelio.irctc.model.httpmodel;

import java.io.IOException;

public enum AvlClass {

    SL,
    THE_1_A,
    THE_2_A,
    THE_3_A;

    /**
     * Matching is exact and case-sensitive: "2A" gives THE_2_A, while "2a" or any other text
     * throws IOException. A null value throws NullPointerException at the first equals call.
     */
    public static AvlClass forValue(String value) throws IOException {
        if (value.equals("SL")) return SL;
        if (value.equals("1A")) return THE_1_A;
        if (value.equals("2A")) return THE_2_A;
        if (value.equals("3A")) return THE_3_A;
        throw new IOException("Cannot deserialize AvlClass");
    }

    public String toValue() {
        switch (this) {
            case SL: return "SL";
            case THE_1_A: return "1A";
            case THE_2_A: return "2A";
            case THE_3_A: return "3A";
        }
        // Reached only if a constant is added without a matching case above.
        return null;
    }
}
