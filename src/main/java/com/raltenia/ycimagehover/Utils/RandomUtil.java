/*
 * One shared Random backs an inclusive range pick.
 */
package com.raltenia.ycimagehover.Utils;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * Both bounds included.
     */
    public static int getRandomNum(int min, int max) {
        // For min 3 and max 5, nextInt(3) gives 0 to 2, so the result is 3 to 5. A max below min
        // makes the bound zero or less, which throws.
        return min + random.nextInt(max - min + 1);
    }
}
