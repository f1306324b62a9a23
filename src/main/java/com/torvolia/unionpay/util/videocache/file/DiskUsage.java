package com.torvolia.unionpay.util.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Strategy for caching files and implement any action on demand.
 */
public interface DiskUsage {
    void touch(File file) throws IOException;
}
