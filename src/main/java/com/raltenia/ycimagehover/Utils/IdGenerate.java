/*
 * A random UUID with its dashes removed, giving 32 hex characters.
 */
package com.raltenia.ycimagehover.Utils;

import java.util.UUID;

public class IdGenerate {
    public static String generateUniqueID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
