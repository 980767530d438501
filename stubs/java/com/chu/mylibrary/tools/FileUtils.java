/* Stand-in for the maker's view library: file helpers. */
package com.chu.mylibrary.tools;

import java.io.File;

public class FileUtils {
    public static boolean delete_File(String path) {
        return new File(path).delete();
    }
}
