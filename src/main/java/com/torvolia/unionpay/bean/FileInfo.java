package com.torvolia.unionpay.bean;

public class FileInfo {
    private String fileName;
    private String filePath;
    private long fileSize;
    private String time;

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
