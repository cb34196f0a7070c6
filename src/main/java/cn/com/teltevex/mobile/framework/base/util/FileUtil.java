/*
 * Saves any Serializable object to a file with Java serialization and reads it back. Both methods
 * report failure by returning false or null after printing the stack trace, and never throw
 * checked exceptions.
 */
package cn.com.teltevex.mobile.framework.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件工具：对象的序列化保存与恢复
 */
public class FileUtil {

    /**
     * 把对象序列化保存到文件，父目录不存在时先创建
     *
     * @return 是否保存成功
     */
    public static boolean saveObject(String path, Object object) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked. If the directory still does not exist, opening the
        // stream throws and the save returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            // An existing file is overwritten. An object that is not Serializable fails here with
            // NotSerializableException, an IOException, so false is returned.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike. A failed open leaves out null, which closeQuietly
            // skips.
            closeQuietly(out);
        }
    }

    /**
     * 从文件恢复序列化的对象
     *
     * @return 恢复的对象；文件不存在或无法读取时返回null
     */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller must cast the result. A class that has changed incompatibly since saving
            // fails as an IOException and yields null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Close errors are swallowed because the save or read result has already been decided.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
