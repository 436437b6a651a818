/*
 * Extracts a zip archive into a target directory and returns one of three integer result codes
 * instead of throwing. unzipFile clears and recreates the target, then reads entries one at a time
 * from a ZipInputStream, making directories for directory entries and copying bytes into new files
 * for file entries. Each entry's canonical path must stay under the canonical target directory, or
 * extraction stops. Caught exceptions are posted through BuglyExt and logged; a
 * FileNotFoundException maps to the no-permission code and any other failure to the generic error
 * code.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.javascript.bugly.BuglyExt;

public class UnzipUtil
{
    private static final String TAG = "UnzipUtil";
    // 解压成功
    public static final int UNZIP_RESULT_SUCCESS = 0;
    // 解压失败, 没有权限
    public static final int UNZIP_RESULT_FAIL_NO_PERMISSION = 1;
    // 解压失败
    public static final int UNZIP_RESULT_FAIL_OTHER_ERROR = 2;

    /**
     * 解压文件
     */
    public static int unzipFile(String zipFilepath, String unzipPath)
    {
        FileOutputStream out = null;
        ZipInputStream in = null;
        try
        {
            File zipFile = new File(zipFilepath);
            if (!zipFile.exists())
            {
                Log.e(TAG, "no zip file " + zipFilepath);
                return UNZIP_RESULT_FAIL_OTHER_ERROR;
            }
            try
            {
                // Clearing the target first keeps files from an earlier extraction out of the
                // result; a failure here is only reported, and extraction continues over whatever
                // remains.
                FileUtil.DeleteFolder(unzipPath);
            }
            catch (Exception e)
            {
                BuglyExt.postException(e);
                Log.e(TAG, "递归删除文件夹失败 " + unzipPath);
            }
            File unzipDir = new File(unzipPath);
            // 确保解压目录存在
            if (!unzipDir.exists())
            {
                boolean res = unzipDir.mkdirs();
                if (!res)
                {
                    Log.e(TAG, "create unzip dir fail");
                    return UNZIP_RESULT_FAIL_OTHER_ERROR;
                }
            }
            // 用于检查条目路径不会跳出解压目录
            String unzipDirPath = unzipDir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zipFile));
            while (true)
            {
                // Each call positions the stream at the next entry's data, so in.read below
                // returns only that entry's bytes and then -1.
                ZipEntry entry = in.getNextEntry();
                if (entry == null)
                {
                    break;
                }
                String fileName = entry.getName();
                if (!entry.isDirectory())
                {
                    // 解压文件
                    File unzipFile = new File(unzipPath + File.separator + fileName);
                    // A name such as "../x" resolves outside the target and fails the whole
                    // extraction; files already written stay on disk.
                    if (!(unzipFile.getCanonicalPath() + File.separator).startsWith(unzipDirPath))
                    {
                        Log.e(TAG, "zip entry outside unzip dir " + fileName);
                        return UNZIP_RESULT_FAIL_OTHER_ERROR;
                    }
                    String parentPath = unzipFile.getParent();
                    if (parentPath != null)
                    {
                        File unzipFileParentDir = new File(parentPath);
                        // Parent directories are made on demand because an archive need not list a
                        // directory entry before the files inside it.
                        boolean makeSuccess = unzipFileParentDir.exists() && unzipFileParentDir.isDirectory()
                                || unzipFileParentDir.mkdirs();
                        if (!makeSuccess)
                        {
                            Log.e(TAG, "create sub file parent dir fail" + unzipFile.getName());
                            return UNZIP_RESULT_FAIL_OTHER_ERROR;
                        }
                        // createNewFile returns false when the file already exists, so a duplicate
                        // file entry fails extraction instead of overwriting.
                        boolean createSuccess = unzipFile.createNewFile();
                        if (createSuccess)
                        {
                            out = new FileOutputStream(unzipFile);
                            int read;
                            byte[] buffer = new byte[1024 * 64];
                            while ((read = in.read(buffer)) != -1)
                            {
                                out.write(buffer, 0, read);
                                out.flush();
                            }
                            // After this close, out still refers to the closed stream, and the
                            // finally block closes it again.
                            out.close();
                        }
                        else
                        {
                            Log.e(TAG, "create sub file fail" + unzipFile.getName());
                            return UNZIP_RESULT_FAIL_OTHER_ERROR;
                        }
                    }
                    else
                    {
                        Log.e(TAG, "get sub file parent dir fail" + unzipFile.getName());
                        return UNZIP_RESULT_FAIL_OTHER_ERROR;
                    }
                }
                else
                {
                    // 创建解压目录
                    String subDir = fileName.substring(0, fileName.length() - 1);
                    File unzipFile = new File(unzipPath + File.separator + subDir);
                    if (!(unzipFile.getCanonicalPath() + File.separator).startsWith(unzipDirPath))
                    {
                        Log.e(TAG, "zip entry outside unzip dir " + fileName);
                        return UNZIP_RESULT_FAIL_OTHER_ERROR;
                    }
                    if (!unzipFile.exists())
                    {
                        boolean success = unzipFile.mkdirs();
                        if (!success)
                        {
                            Log.e(TAG, "create unzip sub dir fail " + unzipFile.getName());
                            return UNZIP_RESULT_FAIL_OTHER_ERROR;
                        }
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // Any FileNotFoundException, from opening the archive or an output file, is reported
            // as the no-permission code.
            BuglyExt.postException(e);
            Log.e(TAG, "unzipFile fail, open file fail, exception " + zipFilepath + " " + unzipPath);
            e.printStackTrace();
            return UNZIP_RESULT_FAIL_NO_PERMISSION;
        }
        catch (Exception e)
        {
            BuglyExt.postException(e);
            Log.e(TAG, "unzipFile fail exception " + zipFilepath + " " + unzipPath);
            e.printStackTrace();
            return UNZIP_RESULT_FAIL_OTHER_ERROR;
        }
        finally
        {
            // The finally block runs on every return path, including the early error returns
            // inside the loop, so both streams are closed whatever the result.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    BuglyExt.postException(e);
                    e.printStackTrace();
                }
            }
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    BuglyExt.postException(e);
                    e.printStackTrace();
                }
            }
        }
        // Reached only after getNextEntry returned null with every entry extracted.
        return UNZIP_RESULT_SUCCESS;
    }
}
