/*
 * Holds one process-wide flag that BaseActivity keeps true while one of its screens is resumed.
 */
package com.raltenia.ycimagehover.Utils;

public class FinalData {
    public static boolean isapp;//程序是否运行

}
