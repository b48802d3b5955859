/*
 * Draws integers from a caller-supplied Random, one method including both bounds and one excluding
 * them.
 */
package com.quaviza.pc.moribitotech.mtx.utils;

import java.util.Random;

public class UtilsRandomizer {

    public static int getRandomInclusive(Random rnd, int min, int max) {

        return rnd.nextInt(max + 1 - min) + min;
    }

    public static int getRandomExclusive(Random rnd, int min, int max) {

        // With min 2 and max 5, nextInt(3) yields 0, 1 or 2, and these map to 3, 3 or 4; max must
        // exceed min or nextInt throws.
        int rndNumber = rnd.nextInt(max - min);
        if (rndNumber != 0)
            rndNumber += min;
        else
            rndNumber += min + 1;

        return rndNumber;
    }
}
