/*
 * Deletes recursively from a path string, children first, so each directory is already empty when
 * it is deleted itself.
 */
package org.cocos2dx.javascript.util;

import java.io.File;

public class FileUtil
{
    /**
     * Deletes a file, or a folder with everything it holds. Returns false when the path does not
     * exist or something could not be deleted.
     */
    public static boolean DeleteFolder(String path)
    {
        File file = new File(path);
        if (!file.exists())
        {
            return false;
        }
        return delete(file);
    }

    private static boolean delete(File file)
    {
        boolean success = true;
        if (file.isDirectory())
        {
            File[] children = file.listFiles();
            if (children != null)
            {
                for (File child : children)
                {
                    // &= keeps going after a failure, so the remaining children are still deleted,
                    // while any single failure makes the whole call return false.
                    success &= delete(child);
                }
            }
        }
        return file.delete() && success;
    }
}
