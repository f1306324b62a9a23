package com.torvolia.unionpay.util.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Cache implementation that doesn't limit cache size.
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Leaves the file as it is and never throws.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
