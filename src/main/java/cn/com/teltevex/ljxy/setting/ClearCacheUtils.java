/*
 * Measures and clears the app's cache directories: the internal cache directory always, and the
 * external one only while external storage is mounted. Sizes are summed recursively and then
 * formatted in steps of 1024. Clearing works depth-first so each directory is emptied before it is
 * deleted, while the two root cache directories themselves are kept.
 */
package cn.com.teltevex.ljxy.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具：计算应用缓存目录（内部缓存和外部缓存）的总大小，清除这些目录中的文件
 */
public class ClearCacheUtils {

    /**
     * The private constructor prevents instances, since every helper is static.
     */
    private ClearCacheUtils() {
    }

    /**
     * 缓存总大小，格式化为文字，如 "0K"、"12.50KB"、"3.21MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Either cache directory may come back null, and getFolderSize counts null as 0.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (isExternalStorageMounted()) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        // Example: 1,536 bytes is 1.5 KB, which is returned as "1.50KB".
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部缓存和外部缓存目录中的所有文件（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        if (isExternalStorageMounted()) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static void deleteDirContents(File dir) {
        // A null directory or a plain file is ignored, so a missing external cache does no harm.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or denied access, and that is treated as nothing
        // to delete.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    private static boolean deleteFile(File file) {
        // Children are removed first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            deleteDirContents(file);
        }
        // Callers ignore this result, so entries that cannot be removed are skipped silently.
        return file.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A file adds its length, while a directory adds the total of its children.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化：不足 1KB 显示 "0K"，其余保留两位小数，单位 KB/MB/GB/TB
     */
    private static String getFormatSize(double size) {
        // Example: 500 bytes is about 0.49 KB, below 1, so the result is "0K". 5,242,880 bytes is
        // 5120 KB, which is 5 MB, so the result is "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps binary fraction noise out of the BigDecimal. With
        // HALF_UP, 1.005 becomes "1.01".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
