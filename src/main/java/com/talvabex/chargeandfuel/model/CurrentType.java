package com.talvabex.chargeandfuel.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Helper class to simulate enums.
 */
@SuppressWarnings("WeakerAccess")
public class CurrentType {
    /**
     * Codes are compared with equals against backend values, so they must stay lower case;
     * mapPinText upper-cases them for display.
     */
    public static final String AC = "ac";
    public static final String DC = "dc";

    /**
     * There are only 3 types (AC, DC and BOTH)
     */
    public static final String BOTH = "acdc";

    /**
     * Filtering targets per AC, DC
     */
    public static final HashSet<String> ALL_FILTER_TYPES = new HashSet<>(Arrays.asList(AC, DC));

    public static final List<String> ALL_TYPES = Arrays.asList(AC, DC, BOTH);


    public static String random() {
        return ALL_TYPES.get(new Random(System.nanoTime()).nextInt(ALL_TYPES.size()));
    }
}
