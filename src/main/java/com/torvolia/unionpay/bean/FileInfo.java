/*
 * Immutable record of a file's name, path, size and time text, all set once in the constructor.
 * fileSize is a long, so sizes above Integer.MAX_VALUE bytes fit.
 */
package com.torvolia.unionpay.bean;

public class FileInfo {
    private String fileName;
    private String filePath;
    private long fileSize;
    private String time;

    public FileInfo(String fileName, String filePath, long fileSize, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }
}
