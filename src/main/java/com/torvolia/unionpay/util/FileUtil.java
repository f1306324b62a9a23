/*
 * File helpers on external storage: saving image bytes under the public DCIM folder, walking the
 * whole external storage tree for Excel files into a caller-supplied list, and formatting byte
 * counts for display.
 */
package com.torvolia.unionpay.util;

import android.os.Environment;

import com.torvolia.unionpay.bean.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileUtil {

    // 保存到 DCIM/<dirName>/<fileName>.jpg
    public static void saveFileToDcim(String dirName, String fileName, byte[] data) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dirName);
        // The result is not checked; if the folder cannot be made, opening the stream fails and
        // the error is only logged.
        dir.mkdirs();
        // Always appends ".jpg", and FileOutputStream replaces any existing file of that name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".jpg"))) {
            out.write(data);
        } catch (IOException e) {
            LogUtil.error("FileUtil", "saveFileToDcim: " + e);
        }
    }

    // 外部存储中的 Excel 文件（.xls/.xlsx）
    public static void getExcelList(List<FileInfo> fileInfos) {
        collectExcel(Environment.getExternalStorageDirectory(), fileInfos);
    }

    private static void collectExcel(File dir, List<FileInfo> fileInfos) {
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable folders, so those subtrees are skipped rather than
        // aborting the walk.
        if (files == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (File file : files) {
            // Lower-cased only for the extension test, so "Report.XLSX" matches while FileInfo
            // keeps the original name.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // Recurses depth-first into every folder; results are appended to the same list,
                // which is never cleared here.
                collectExcel(file, fileInfos);
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                fileInfos.add(new FileInfo(file.getName(), file.getAbsolutePath(), file.length(),
                        format.format(new Date(file.lastModified()))));
            }
        }
    }

    // 文件大小：B、KB、MB、GB
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Below 1024 bytes the count is shown as an integer, e.g. 1023 gives "1023B"; above that
        // with two decimals, e.g. 1536 gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
