/*
 * Stores string values as files in a cache directory, one file per key named from the key's MD5,
 * with one shared instance per directory and process. DiskCache reads, writes and removes values,
 * locking on itself for writes and removals. The inner FileStore keeps the byte total, the file
 * count and the last-use times, and evicts the least recently used file when a limit is exceeded.
 * A value may begin with an expiry header; getString deletes expired values and strips the header
 * from live ones. The integrity checks run when an instance is built or fetched through
 * getInstance.
 */
package app.media;

import android.content.Context;
import android.os.Process;

import app.util.DebugChecker;
import app.util.NativeBridge;

import com.garmerio.video.application.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    /**
     * Character table read by dd for the directory error message, the cache folder name and the
     * process suffix.
     */
    private static short[] DB = {
            0x4c2, 0x4c0, 0x4cf, 0x486, 0x4d5, 0x481,
            0x4cc, 0x4c0, 0x4ca, 0x4c4, 0x481, 0x4c5, 0x4c8, 0x4d3, 0x4d2, 0x481, 0x4c8, 0x4cf, 0x481,
            0x12cd, 0x12cf, 0x12ed, 0x12ef, 0x12e4, 0x12e9, 0x1466
    };
    private static String dd(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DB[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Header layout: bytes 0 to 12 hold the expiry in milliseconds, byte 13 is a dash, and the TTL
     * in seconds runs from byte 14 up to the first space, which ends the header.
     */
    private static class ExpiryHeader
    {
        private static short[] DHs = { 0x193, 0x18d, 0x193, 0x1e4c };
        private static String dh (int start, int end, int key) { char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (DHs[start + i] ^ key); }
            return new String(chars); }

        /**
         * Returns the text after the first space when the header is valid, the input unchanged
         * when it is not, and null for null.
         */
        private static String stripHeader(String contents) {
            if (contents != null) {
                byte[] bytes = contents.getBytes();
                if (isValidHeader(bytes)) {
                    return contents.substring(contents.indexOf(' ') + 1, contents.length());
                } else {
                    return contents;
                }
            } else {
                return null;
            }
        }

        private static byte[] copyRange(byte[] original, int from, int to) {
            // Example: from 0, to 13 gives a 13-byte copy; if the source is shorter, the tail of
            // the copy stays zero.
            int length = to - from;
            if (length < 0)
                throw new IllegalArgumentException(from + dh(0, 3, 435) + to);

            byte[] copy = new byte[length];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, length));
            return copy;
        }

        private static String[] splitHeader(byte[] header) {
            if (isValidHeader(header)) {
                String expiry = new String(copyRange(header, 0, 13));
                String ttl = new String(copyRange(header, 13 + 1, indexOfChar(
                        header, ' ')));
                return new String[] { expiry, ttl };
            } else {
                return null;
            }
        }

        private static boolean isValidHeader(byte[] checkHeader) {
            // Valid means more than 15 bytes, a dash at index 13 and a first space past index 14,
            // so the TTL has at least one byte. Example: "1000000000000-60 x" has its dash at 13
            // and its first space at 16.
            return checkHeader != null && checkHeader.length > 15
                    && checkHeader[13] == '-'
                    && indexOfChar(checkHeader, ' ') > 13 + 1;
        }

        private static int indexOfChar(byte[] bytes, char c) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == c)
                    return i;
            }
            return -1;
        }

        private static boolean isExpired(String data) {
            return isExpired(data.getBytes());
        }

        private static boolean isExpired(byte[] data) {
            long expiry;
            String[] header = splitHeader(data);
            if (header != null && header.length == 2) {
                String text = header[0];
                // Leading copies of the single character taken from the table are removed before
                // parsing.
                while (text.startsWith(dh(3, 4, 7804))) {
                    text = text.substring(1, text.length());
                }
                // A non-numeric expiry or TTL throws NumberFormatException, which getString takes
                // as plain text.
                expiry = Long.valueOf(text).longValue();
                long ttl = Long.valueOf(header[1]).longValue();
                long currentTime = System.currentTimeMillis();
                // Example: expiry 1000000000000 with TTL 60 is expired once the clock passes
                // 1000000060000.
                if (currentTime > (expiry + (ttl * 1000))) {
                    return true;
                }
            }
            // A value without a valid header never expires here.
            return false;
        }
    }


    /**
     * Keyed by absolute directory path plus process suffix, and guarded by the synchronized
     * openDir.
     */
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

    private FileStore store;
    private DiskCache(File dir, long maxSize, int maxFiles) {
        if (!dir.exists() && !dir.mkdirs()) {
            // Fails when the directory is missing and cannot be created.
            throw new RuntimeException(dd(0, 19, 1185) + dir.getAbsolutePath());
        }
        if (NativeBridge.g(MyApplication.getInstance())) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        // Building the store starts a background scan of the files already in the directory.
        store = new FileStore(dir, maxSize, maxFiles);
    }

    public static DiskCache getInstance(Context c) {
        if (NativeBridge.g(c)) {
            Process.killProcess(Process.myPid());
        }
        DebugChecker.check();
        // Opens a fixed subfolder of the app cache directory.
        return openNamed(c, dd(19, 25, 4748));
    }

    private static String processSuffix() {
        // Appending the process id gives each process its own instance for the same directory.
        return dd(25, 26, 5177) + Process.myPid();
    }

    public static DiskCache openNamed(Context c, String name) {
        // 50M cache limit by default
        File baseCacheDir = c.getCacheDir();
        File diskCacheDir = new File(baseCacheDir, name);
        return openDir(diskCacheDir, 50000000, Integer.MAX_VALUE);
    }

    public static synchronized DiskCache openDir(File dir, long maxSize, int maxFiles) {
        // getAbsoluteFile() converts to the same text as getAbsolutePath(), so the lookup and the
        // insert use one key.
        DiskCache instance = instances.get(dir.getAbsoluteFile()
                + processSuffix());
        if (instance == null) {
            instance = new DiskCache(dir, maxSize, maxFiles);
            instances.put(dir.getAbsolutePath() + processSuffix(), instance);
        }
        return instance;
    }

    public String getString(String key) {
        String contents = "";
        // touch updates the last-use time before the existence check, so a read counts as use for
        // eviction.
        File f = store.touch(key);
        if (!f.exists())
            return null;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(f));

            String line;
            while ((line = reader.readLine()) != null) {
                contents += line;
            }
            // An expired value is deleted at read time through remove, which takes the instance
            // lock.
            if (ExpiryHeader.isExpired(contents)) {
                remove(key);
                return null;
            } else {
                return ExpiryHeader.stripHeader(contents);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NumberFormatException e) {
            // A header that does not parse is plain text: it never expires and is returned whole.
            return contents;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized void putString(String key, String contents) {

        BufferedWriter bw = null;
        File f = store.fileFor(key);
        // An old value under the key leaves the totals before the new one is counted.
        if (f.exists()) {
            remove(key);
        }
        try {
            bw = new BufferedWriter(new FileWriter(f), 1024);
            bw.write(contents);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs in finally, so the file is counted and the limits are enforced even when
            // the write failed.
            store.trimAndTrack(f);
        }
    }

    public synchronized boolean remove(String key) {
        return store.removeEntry(key);
    }

    public class FileStore {
        protected File directory;

        private final long maxSize;
        private final int maxFileCount;

        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        /**
         * Last-use time per file, the only input to eviction. It is a synchronized map because
         * getString touches it without the instance lock.
         */
        private final Map<File, Long> lastModifiedByFile;

        private FileStore(File dir, long maxSize, int maxFileCount) {
            this.directory = dir;
            this.maxSize = maxSize;
            this.maxFileCount = maxFileCount;

            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            this.lastModifiedByFile = Collections
                    .synchronizedMap(new HashMap<File, Long>());

            // The scan runs on its own thread, so the constructor returns before the totals are
            // set.
            this.scanExisting();
        }

        private void scanExisting() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Puts and removes wait for the scan, so its totals take in their files alone.
                    synchronized (DiskCache.this) {
                        File[] currFiles = directory.listFiles();
                        if (currFiles != null) {
                            int size = 0, files = 0;
                            for (File f : currFiles) {
                                size += sizeOf(f);
                                files += 1;
                                lastModifiedByFile.put(f, f.lastModified());
                            }
                            totalSize.set(size);
                            fileCount.set(files);
                        }
                    }
                }
            }).start();
        }

        private long sizeOf(File file) {
            return file.length();
        }

        private File touch(String key) {
            File f = fileFor(key);
            Long now = System.currentTimeMillis();
            f.setLastModified(now);
            this.lastModifiedByFile.put(f, now);
            return f;
        }

        private File fileFor(String key) {
            // Files are named by the MD5 of the key, so distinct keys keep distinct files.
            String fileName = Md5Util.md5(key);
            return new File(this.directory, fileName);
        }

        private void trimAndTrack(File file) {
            // check if we have enough remaining space
            int currentCount = this.fileCount.get();
            while (currentCount + 1 > this.maxFileCount) {
                long removedSize = evictOldest();
                totalSize.addAndGet(-removedSize);
                currentCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);

            long fileSize = sizeOf(file);

            long currentSize = totalSize.get();
            // Then evict the oldest files until the new file fits. Example: maxSize 100, total 90
            // and a new file of 20 keep evicting until the total is at most 80.
            while (currentSize + fileSize > this.maxSize) {
                long removedSize = evictOldest();
                currentSize = totalSize.addAndGet(-removedSize);
            }
            totalSize.addAndGet(fileSize);

            // now add tracking for this file
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            this.lastModifiedByFile.put(file, now);
        }

        private boolean removeEntry(String key) {
            // touch resolves the file name; a failed delete leaves the totals and count as they
            // were.
            File f = touch(key);
            long size = sizeOf(f);
            if (f.delete()) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
                this.lastModifiedByFile.remove(f);
                return true;
            }
            return false;
        }

        private long evictOldest() {
            if (this.lastModifiedByFile.isEmpty()) {
                return 0;
            }

            File oldestFile = null;
            Long oldestTimestamp = null;
            Set<Map.Entry<File, Long>> files = this.lastModifiedByFile.entrySet();
            // Iterating the entry set of a synchronized map requires holding the map's lock.
            synchronized (this.lastModifiedByFile) {
                for (Map.Entry<File, Long> entry : files) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTimestamp = entry.getValue();
                    } else {
                        Long ts = entry.getValue();
                        // The strict less-than keeps the first file seen when timestamps are
                        // equal.
                        if (ts < oldestTimestamp) {
                            oldestFile = entry.getKey();
                            oldestTimestamp = ts;
                        }
                    }
                }
            }

            long removedSize = sizeOf(oldestFile);
            // A file already gone leaves tracking too. If the delete of a present file fails, the
            // entry stays tracked, but its size is still returned and subtracted.
            if (oldestFile.delete() || !oldestFile.exists()) {
                this.lastModifiedByFile.remove(oldestFile);
            }

            return removedSize;
        }
    }
}
