package app.media;

import android.content.Context;

import java.io.File;

/**
 * Removes cached files for the clear screen: one folder tree, or everything the app keeps in its
 * cache directories.
 */
public class CacheCleaner {

	/**
	 * Deletes the file, or the folder together with everything under it. A missing file is left
	 * as it is.
	 */
	public static void deleteRecursive(File file) {
		// listFiles gives null for a plain file or a missing path, so only folders recurse.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		// Children are deleted first because a folder is removed only when empty. A failed delete
		// is ignored.
		file.delete();
	}

	/**
	 * Empties the internal and the external cache directory. The directories themselves stay.
	 */
	public static void clearCache(Context context) {
		for (File dir : new File[] { context.getCacheDir(), context.getExternalCacheDir() }) {
			// getExternalCacheDir can return null when external storage is unavailable, so that
			// directory is skipped.
			File[] children = dir == null ? null : dir.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
	}
}
