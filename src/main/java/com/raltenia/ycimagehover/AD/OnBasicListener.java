/*
 * Callback that reports a success flag along with a string result.
 */
package com.raltenia.ycimagehover.AD;

public interface OnBasicListener {
    public void result(boolean flag, String string);
}
