// Stand-in for the (renamed) AppUpdate library's FileUtil: the APK file in the download folder.
package com.dalrano.appupdate.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for an APK file inside a download folder: checking, deleting and creating it, where
 * creation makes missing folders and keeps an existing file, plus the file's MD5 digest.
 */
public final class FileUtil {

    public static boolean fileExists(String downloadPath, String fileName) {
        return new File(downloadPath, fileName).exists();
    }

    public static boolean delete(String downloadPath, String fileName) {
        return new File(downloadPath, fileName).delete();
    }

    public static File createFile(String downloadPath, String fileName) throws IOException {
        File dir = new File(downloadPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + downloadPath);
        }
        File file = new File(dir, fileName);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /**
     * Lower-case hex MD5 of the file, or "" when it can't be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
