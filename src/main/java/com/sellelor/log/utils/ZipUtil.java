/*
 * Packs files into one ZIP archive at a given path, using the same copy loop in all three entry
 * points. Each file is streamed through a 2048-byte buffer into a new entry named by the file's
 * bare name, and the archive is then flushed. zipLogFiles reads a directory, deletes items last
 * modified more than seven days ago and adds the rest newest first. The first zipFiles stops once
 * the archive on disk reaches a size limit, while the second adds every existing file. Each
 * returns false after any exception and closes its streams in finally.
 */
package com.sellelor.log.utils;

import android.util.Log;

import com.sellelor.common.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类
 */
public class ZipUtil {
    /**
     * Used as both the read chunk size and the BufferedInputStream buffer size.
     */
    private static final int BUFFER = 2048;

    /**
     * 压缩文件
     * @param sourceDir 源文件目录
     * @param zipFilePath 
     *            生成的 zip 文件路径
     * @return 是否成功
     */
    public static boolean zipLogFiles(String sourceDir, String zipFilePath, long maxZipSize) {

        // Stays false unless the try block runs to its end, so any exception yields false.
        boolean finished = false;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        FileInputStream fi = null;

        try {
            dest = new FileOutputStream(zipFilePath);
            // Used only to read the archive's current size on disk, which counts just the bytes
            // flushed so far.
            File zipFile = new File(zipFilePath);
            out = new ZipOutputStream(
                    new BufferedOutputStream(dest));

            // 只压缩过去一周修改过的日志文件，更早的删除
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(new Date());
            // Calendar is lenient, so a negative day rolls back into the previous month: on the
            // 3rd, day -4 becomes the 27th of a 31-day previous month, exactly seven days back.
            nowCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH) -7);
            // The cutoff is in epoch milliseconds and keeps the current time of day.
            long maxModifyTime = nowCalendar.getTime().getTime();

            /* 按时间排序，最近的在前面 */
            File[] list =
                    (new File(sourceDir)).listFiles();
            // listFiles gives null when sourceDir is not a readable directory; this still counts
            // as success, and finally closes the already created destination.
            if (list == null) {
                finished = true;
                return finished;
            }
            // Arrays.asList is backed by the array, so sorting it reorders list in place.
            // Comparing a difference, not casting it to int, avoids overflow: lhs at 2000 and rhs
            // at 1000 give -1, so the newer file comes first.
            Collections.sort(Arrays.asList(list), new Comparator<File>() {
                @Override
                public int compare(final File lhs, final File rhs) {
                    if (lhs.lastModified() - rhs.lastModified() == 0) {
                        return 0;
                    } else {
                        return (lhs.lastModified() - rhs.lastModified() > 0) ? -1 : 1;
                    }
                }
            });

            byte data[] = new byte[BUFFER];
            int length = list.length;
            for (int i = 0; i < length; i++) {
                File item = list[i];
                // Stale items are deleted whatever their type; recent directories are only
                // skipped. Items after an early size-limit break are neither zipped nor deleted.
                if (item.lastModified() < maxModifyTime) {
                    item.delete();
                    continue;
                } else if (item.isDirectory()) {
                    continue;
                }
                
                Log.d("tangphone", "zip adding: " + item.getName()); 
                fi = new FileInputStream(item);
                origin = new BufferedInputStream(fi, BUFFER);

                // Only the bare name is kept, so two files with the same name make putNextEntry
                // throw and the method returns false.
                ZipEntry entry = new ZipEntry(item.getName());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                // Closing the buffered stream also closes fi; the repeat closes in finally do
                // nothing to closed streams.
                origin.close();
                out.flush();

                // The limit is checked after an entry is written, so the archive can exceed it by
                // up to one file: at 0.9 MB with a 1 MB limit, a file adding 0.5 MB ends at 1.4
                // MB.
                if (zipFile.length() >= maxZipSize) {
                    break;
                }
            }
            LogUtil.i("Tangphone", "zip file size:" + zipFile.length());
            finished = true;
        } catch (Exception e) {
            // A partly written archive is left on disk.
            e.printStackTrace();
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
                if (out != null) {
                    // Closing the ZIP stream finishes the archive and closes dest underneath it.
                    out.close();
                }
                if (fi != null) {
                    fi.close();
                }
                if (dest != null) {
                    dest.close();
                }
            } catch (IOException e) {
                LogUtil.e("ZipUtil", "IOException", e);
            }
        }

        return finished;
    }
    
    
    /**
     * 压缩文件
     * @param inputFiles 要压缩的文件队列
     * @param maxZipSize 压缩文件大小限制（超过了文件队列并没有压缩完，也要结束压缩）
     * @return 是否成功
     */
    public static boolean zipFiles(List<File> inputFiles, String zipDst, long maxZipSize) {

        boolean finished = false;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        FileInputStream fi = null;

        try {
            dest = new FileOutputStream(zipDst);
            File zipFile = new File(zipDst);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            byte data[] = new byte[BUFFER];
            File item;
            // Files are added in list order, with no age filter and no deletion.
            for (Iterator<File> it = inputFiles.iterator(); it.hasNext(); ) {
                item = it.next();
                if (item.isDirectory()) {
                    continue;
                }
                
                Log.d("tangphone", "zip adding: " + item.getName()); 
                fi = new FileInputStream(item);
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(item.getName());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                out.flush();

                // Same after-write check as in zipLogFiles, so the limit can be overshot by one
                // file.
                if (zipFile.length() >= maxZipSize) {
                    break;
                }
            }
            LogUtil.i("Tangphone", "zip file size:" + zipFile.length());
            finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
                if (out != null) {
                    out.close();
                }
                if (fi != null) {
                    fi.close();
                }
                if (dest != null) {
                    dest.close();
                }
            } catch (IOException e) {
                LogUtil.e("ZipUtil", "IOException", e);
            }
        }

        return finished;
    }
    
    /**
     * Adds every file in the list with no size limit.
     */
    public static boolean zipFiles(List<File> inputFiles, String zipDst) {

        boolean finished = false;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        FileInputStream fi = null;

        try {
            dest = new FileOutputStream(zipDst);
            File zipFile = new File(zipDst);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            byte data[] = new byte[BUFFER];
            File item;
            for (Iterator<File> it = inputFiles.iterator(); it.hasNext(); ) {
                item = it.next();
                
                // Null and missing files are skipped rather than failing the whole archive.
                if(item == null || !item.exists()) {
                    continue;
                }
                
                Log.d("tangphone", "zip adding: " + item.getName()); 
                fi = new FileInputStream(item);
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(item.getName());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                out.flush();
            }
            // Closed inside try so the archive is complete before its size is logged and before
            // finished is set.
            out.close();
            LogUtil.i("Tangphone", "zip file size:" + zipFile.length());
            finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
                if (out != null) {
                    out.close();
                }
                if (fi != null) {
                    fi.close();
                }
                if (dest != null) {
                    dest.close();
                }
            } catch (IOException e) {
                LogUtil.e("ZipUtil", "IOException", e);
            }
        }

        return finished;
    }
}
