/*
 * Measures and clears the app's cached data. getAllCacheSize adds up the internal files directory,
 * the internal cache directory and, from API level 8 (FROYO) on, the external cache directory,
 * using the recursive getDirSize, then turns the byte total into text with formatFileSize.
 * clearAppCache empties the cache directory, deletes six fixed database names, and then uses
 * clearCacheFolder to remove entries older than the call time from the same three directories.
 */
package com.bellanix.huaxia.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.text.DecimalFormat;

//清除缓存工具类:  1 计算缓存大小 2 清除缓存
public class AllCacheManager {


    private Context mContext;

    /**
     * Single shared instance. The Context passed to the first creatInstence call is the one every
     * later call uses, because later arguments are ignored once it exists.
     */
    private static AllCacheManager cacheManager;

    private AllCacheManager(Context context) {
        mContext = context;
    }

    public static AllCacheManager creatInstence(Context context) {
        if (cacheManager == null)
            cacheManager = new AllCacheManager(context);

        return cacheManager;
    }

    /**
     * 获取当前缓存大小
     *
     * @return
     */
    public String getAllCacheSize() {
        long cacheSize = 0;

        //data/data/包名/files
        File filesDir = mContext.getFilesDir();
        //data/data/包名/cache
        File cacheDir = mContext.getCacheDir();

        cacheSize = getDirSize(filesDir);

        cacheSize += getDirSize(cacheDir);

        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {

            //外部缓存目录
            File exterDir = getExternalCacheDir(mContext);
            cacheSize += getDirSize(exterDir);
        }
        // A total of 0 bytes is reported as "0KB" and never reaches formatFileSize.
        if (cacheSize > 0)
            return formatFileSize(cacheSize);


        return "0KB";

    }


    /**
     * 计算缓存文件大小
     *
     * @param dir
     * @return
     */
    private long getDirSize(File dir) {
        if (dir == null)
            return 0;

        if (!dir.isDirectory())
            return 0;

        long dirSize = 0;
        File[] files = dir.listFiles();

        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory adds its own File.length() value and, through recursion, the
                // sizes of everything below it.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    private boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    /**
     * 获取外部缓存目录
     *
     * @param context
     * @return
     */
    private File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 格式化缓存大小
     *
     * @param fileSize
     * @return
     */
    private String formatFileSize(long fileSize) {
        // The pattern #.00 always prints two decimals. For example, 1536 bytes falls in the second
        // branch: 1536 / 1024 = 1.5, printed as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // The boundaries are powers of 1024: bytes below 1024, KB below 1024², MB below 1024³, and
        // G for anything larger.
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 清除缓存
     */
    public void clearAppCache() {
        //清空缓存目录
        File file = mContext.getCacheDir();
        // Removes the direct children and then the directory itself. File.delete returns false for
        // a non-empty directory, and nested contents are handled by the clearCacheFolder pass
        // below.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        //清除webview数据库
        mContext.deleteDatabase("webview.db");
        mContext.deleteDatabase("webview.db-shm");
        mContext.deleteDatabase("webview.db-wal");
        mContext.deleteDatabase("webviewCache.db");
        mContext.deleteDatabase("webviewCache.db-shm");
        mContext.deleteDatabase("webviewCache.db-wal");

        //清除内部缓存
        clearCacheFolder(mContext.getFilesDir(), System.currentTimeMillis());
        clearCacheFolder(mContext.getCacheDir(), System.currentTimeMillis());

        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {

            //外部缓存目录
            clearCacheFolder(getExternalCacheDir(mContext), System.currentTimeMillis());
        }
    }

    /**
     * 递归删除目录下修改时间早于给定时间的文件，返回删除的数量
     */
    private int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        // A null path or a non-directory deletes nothing and returns 0. An exception during the
        // walk is printed, ends the loop, and the count reached so far is still returned.
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // Children are cleared first so a subdirectory can be empty when its own
                    // delete is tried. The count includes every file and directory whose delete
                    // succeeded.
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }


}
