/*
 * A chained holder whose fields are package-private, so ImageLoaderUtil in the same package reads
 * them directly. errorImage stays 0 unless set.
 */
package com.torvolia.unionpay.util.imageloader;

/**
 * 图片加载参数：地址与加载失败时显示的图片
 */
public class ImageOptions {
    String picPath;
    int errorImage;

    public static ImageOptions create() {
        return new ImageOptions();
    }

    public ImageOptions picPath(String picPath) {
        this.picPath = picPath;
        return this;
    }

    public ImageOptions errorImage(int errorImage) {
        this.errorImage = errorImage;
        return this;
    }
}
