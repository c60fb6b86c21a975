/*
 * Caches business responses in memory and on disk behind one lazily built instance. Each memory
 * cache keeps its latest entries strongly, 20 in the primary and 50 in the secondary, and older
 * ones only weakly; disk files sit in the app cache directory, each named by the MD5 of a request
 * condition and holding one serialized object. getResponse reads the primary cache first, falls
 * back to the disk file for the given condition and stores a disk hit back in memory.
 */
package com.talrilix.cache;

import android.os.Environment;

import com.talrilix.activity.BidaApplication;
import com.talrilix.business.BusinessResponseBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

public class ResponseCache {

    /**
     * Built once when the class loads, from the external storage root at that time.
     */
    private static final String imageCacheDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/talrilix/cache/image/";

    private File diskDir;
    private ReferenceCache<String, BusinessResponseBean> memoryCache;
    private ReferenceCache<String, BusinessResponseBean> secondaryCache;

    private static final class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * makes that construction happen only once, even across threads.
         */
        public static final ResponseCache INSTANCE = new ResponseCache();
    }

    private ResponseCache() {
        diskDir = BidaApplication.getAppCacheDir();
        memoryCache = new ReferenceCache<String, BusinessResponseBean>(20);
        secondaryCache = new ReferenceCache<String, BusinessResponseBean>(50);
        //创建图片文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageDir = new File(imageCacheDir);
            if (!imageDir.exists()) {
                try {
                    imageDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ResponseCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 读取请求缓存，优先从内存读取，id是业务响应的id，condition是请求参数
     *
     * @param id        请求的id
     * @param condition 请求的参数
     */
    public BusinessResponseBean getResponse(String id, String condition) {
        // A null or empty id returns null without reading any cache.
        if (id == null || "".equals(id)) {
            return null;
        }
        BusinessResponseBean response = memoryCache.get(id);
        // Disk is read only when a condition is given and memory misses or holds another
        // condition; e.g. memory holds "a" and the call passes "b", so the file for md5("b") is
        // read, and if it is missing null comes back. A null condition returns the memory result
        // as it is.
        if (condition != null && (response == null || !condition.equals(response.getRequestCondition()))) {
            String md5String = md5(condition);
            response = (BusinessResponseBean) readObjectFile(diskDir + "/" + md5String);
            // A disk hit is put in the primary cache under id, replacing what was there.
            if (response != null)
                memoryCache.put(id, response);
        }
        return response;
    }

    /**
     * 将缓存存在内存中
     */
    public void putResponse(String id, BusinessResponseBean response) {
        // Memory only; nothing is written to disk here.
        memoryCache.put(id, response);
    }

    /**
     * 删除请求缓存
     */
    public void removeResponse(String id) {
        // Removes only the primary memory entry; the disk file and the secondary cache keep
        // theirs.
        memoryCache.remove(id);
    }

    /**
     * Put a result into the secondary cache.
     *
     * @param id       The result id.
     * @param response The result.
     */
    public void putSecondary(String id, BusinessResponseBean response) {
        secondaryCache.put(id, response);
    }

    /**
     * Get a cached item from the secondary cache.
     *
     * @param id The result id.
     * @return The result, or null.
     */
    public BusinessResponseBean getSecondary(String id) {
        return secondaryCache.get(id);
    }

    /**
     * Clear both memory caches.
     */
    public void clearAll() {
        memoryCache.clear();
        secondaryCache.clear();
    }

    public static String md5(String origin) {
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance("MD5");
            instance.reset();
            byte[] b = origin.getBytes("UTF-8");
            instance.update(b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each digest byte becomes two lowercase hex digits, 32 characters in all: the mask turns
        // byte -1 into 255, shown as "ff", and byte 10 gives "a", which is padded to "0a".
        byte[] bytes = instance.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int vx = bytes[i] & 0xff;
            String hex = Integer.toHexString(vx);
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for a null path, a missing file or any read error; the object stream is closed
     * before the file stream.
     */
    public static Object readObjectFile(String filePath) {
        File file = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object object = null;
        if (filePath != null) {
            try {
                file = new File(filePath);
                if (file.exists()) {
                    fis = new FileInputStream(filePath);
                    ois = new ObjectInputStream(fis);
                    object = ois.readObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        return object;
    }

    public static void writeObjectFile(String filePath, Object book) {
        File file = null;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        if (filePath != null) {
            if (book != null) {
                try {
                    file = new File(filePath);
                    // An existing file is deleted first; if that fails, the second check skips
                    // writing and the old file stays. A null path or object does nothing.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        oos = new ObjectOutputStream(fos);
                        oos.writeObject(book);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (oos != null) {
                            oos.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
