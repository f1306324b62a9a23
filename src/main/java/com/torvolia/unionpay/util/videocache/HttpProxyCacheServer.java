/*
 * Turns a remote video url into something a player can open. getProxyUrl returns a local file URI
 * when the url's file exists. Otherwise it returns the url itself and queues one background
 * download on a single worker thread. download streams into a temporary file, renames it into
 * place, trims the folder and notifies that url's listeners. The file's modification time serves
 * as a last-use stamp for trimming.
 */
package com.torvolia.unionpay.util.videocache;

import android.content.Context;

import com.torvolia.unionpay.util.videocache.file.FileNameGenerator;
import com.torvolia.unionpay.util.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches remote videos in a folder: a url whose file is complete plays from the file, any other
 * url plays from the net while it is downloaded in the background.
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    /**
     * Derives each url's file name inside cacheRoot, so the same url always maps to the same file.
     */
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Holds urls whose download is queued or running; an entry is removed when its download ends,
     * whether it succeeded or failed.
     */
    private final Map<String, Boolean> loading = new ConcurrentHashMap<>();
    /**
     * One worker thread, so downloads run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            // Refreshing the modification time marks the file as just used, so trim deletes it
            // later than untouched files.
            file.setLastModified(System.currentTimeMillis());
            return file.toURI().toString();
        }
        // put returns null only for the first request of a url that is not loading, so repeated
        // calls queue a single download.
        if (loading.put(url, true) == null) {
            executor.execute(() -> download(url, file));
        }
        // Until the download finishes, the caller streams from the network.
        return url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        Preconditions.checkNotNull(cacheListener);
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            // CopyOnWriteArrayList lets download iterate the listeners while another thread adds
            // to them, without a ConcurrentModificationException.
            listeners.put(url, list = new CopyOnWriteArrayList<>());
        }
        list.add(cacheListener);
    }

    /**
     * Removes the listener from every url's list; the emptied lists themselves stay in the map.
     */
    public void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(cacheListener);
        }
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void download(String url, File file) {
        // Writing to a separate ".download" file keeps getProxyUrl from seeing a partly written
        // video as cached.
        File temp = new File(file.getPath() + ".download");
        try {
            cacheRoot.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The try-with-resources has already closed both streams, so the renamed file is
            // complete when listeners get 100 percent.
            if (temp.renameTo(file)) {
                trim();
                List<CacheListener> list = listeners.get(url);
                if (list != null) {
                    for (CacheListener listener : list) {
                        listener.onCacheAvailable(file, url, 100);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether network, disk or rename, discards the partial temp file.
            temp.delete();
        } finally {
            // Clearing the flag lets a later getProxyUrl queue the url again.
            loading.remove(url);
        }
    }

    private void trim() {
        // Temp files of downloads in progress are neither counted nor deleted.
        File[] files = cacheRoot.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) {
            return;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        // Sorted by modification time, oldest first, so the least recently used files are deleted.
        sorted.sort(Comparator.comparingLong(File::lastModified));
        // Deletes the surplus, for example 5 files with a limit of 3 removes the 2 oldest.
        for (int i = 0; i < sorted.size() - maxCacheFilesCount; i++) {
            sorted.get(i).delete();
        }
    }

    public static final class Builder {

        private File cacheRoot;
        /**
         * The default Integer.MAX_VALUE means trim never deletes anything.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            // The default cache folder comes from Utils and may be replaced with cacheDirectory.
            this.cacheRoot = Utils.getVideoCacheDir(context);
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = Preconditions.checkNotNull(file);
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount);
        }
    }
}
