package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {

	/**
	 * mkdirs creates any missing parents. One byte makes each file non-empty.
	 */
	private static File write(File dir, String name) throws IOException {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(1);
		}
		return f;
	}

	@Test
	public void deleteRecursiveRemovesOnlyTheGivenFolderTree() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		File folder = new File(context.getCacheDir(), "one");
		// Two nested folders, so the deletion has to recurse.
		write(new File(folder, "a/b"), "x");
		write(folder, "y");
		// Shares the folder's parent and must survive.
		File sibling = write(context.getCacheDir(), "z");

		CacheCleaner.deleteRecursive(folder);

		assertFalse(folder.exists());
		assertTrue(sibling.exists());
	}

	@Test
	public void clearCacheEmptiesBothCacheDirectoriesButKeepsOtherFiles() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		write(new File(context.getCacheDir(), "img/1"), "x");
		write(context.getExternalCacheDir(), "y");
		File kept = write(context.getFilesDir(), "kept");

		CacheCleaner.clearCache(context);

		// The cache directory itself stays; only its contents go.
		assertTrue(context.getCacheDir().isDirectory());
		// The internal cache folder must be left with no entries.
		assertEquals(0, context.getCacheDir().listFiles().length);
		assertEquals(0, context.getExternalCacheDir().listFiles().length);
		// Files outside the cache directories are untouched.
		assertTrue(kept.exists());
	}
}
