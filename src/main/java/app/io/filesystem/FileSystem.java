/*
 * Defines the file operations used through Okio streams, and SYSTEM implements them on the local
 * disk. sink and appendingSink create missing parent directories and retry once. delete and rename
 * pass IO failures on as unchecked throws, while deleteContents declares IOException and recurses
 * into subdirectories. rename relies on delete to clear the target before it renames.
 */
package app.io.filesystem;

import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSystem {

	FileSystem SYSTEM = new FileSystem() {

		private static short[] encodedStrings = { 9127, 9120, 9128, 9133, 9124, 9125, 9185, 9141, 9134, 9185, 9125,
				9124, 9133, 9124, 9141, 9124, 9185, 9340, 9339, 9331, 9334, 9343, 9342, 9274, 9326, 9333, 9274, 9342,
				9343, 9334, 9343, 9326, 9343, 9274, 854, 855, 844, 792, 857, 792, 842, 861, 857, 860, 857, 858, 852,
				861, 792, 860, 849, 842, 861, 859, 844, 855, 842, 833, 770, 792, 2588, 2587, 2579, 2582, 2591, 2590,
				2650, 2574, 2581, 2650, 2568, 2591, 2580, 2587, 2583, 2591, 2650, 1287, 1363, 1352, 1287 };

		// Returns end - start chars by XORing encodedStrings[start] through encodedStrings[end -
		// 1] with key, so each message below is a half-open slice of the shared array.
		private String decodeString(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (encodedStrings[i + start] ^ key);
			}
			return new String(chars);
		}

		@Override
		public Source source(File file) throws FileNotFoundException {
			return Okio.source(file);
		}

		@Override
		public Sink sink(File file) throws FileNotFoundException {
			try {
				return Okio.sink(file);
			} catch (FileNotFoundException e) {
				// Maybe the parent directory doesn't exist? Try creating it first.
				file.getParentFile().mkdirs();
				// A second FileNotFoundException is not caught and reaches the caller; for a bare
				// file name getParentFile() is null and the mkdirs call throws
				// NullPointerException.
				return Okio.sink(file);
			}
		}

		@Override
		public Sink appendingSink(File file) throws FileNotFoundException {
			try {
				return Okio.appendingSink(file);
			} catch (FileNotFoundException e) {
				// Maybe the parent directory doesn't exist? Try creating it first.
				file.getParentFile().mkdirs();
				return Okio.appendingSink(file);
			}
		}

		@Override
		public void delete(File file) {
			try {
				// If delete() fails, make sure it's because the file didn't exist!
				if (!file.delete() && file.exists()) {
					throw new IOException(decodeString(0, 17, 9153) + file);
				}
			} catch (Throwable e) {
				// The caught IOException leaves unchanged and undeclared, because the interface's
				// delete declares no checked exceptions.
				throw sneakyThrow(e);
			}
		}

		@Override
		public void deleteContents(File directory) throws IOException {
			// listFiles() returns null when directory is not a directory or cannot be read, and
			// this is reported as an IOException instead of a NullPointerException on the loop.
			File[] files = directory.listFiles();
			if (files == null) {
				throw new IOException(decodeString(34, 60, 824) + directory);
			}
			for (File file : files) {
				if (file.isDirectory()) {
					// A subdirectory is emptied first because File.delete() fails on a non-empty
					// directory; the directory passed in is itself kept.
					deleteContents(file);
				}
				if (!file.delete()) {
					throw new IOException(decodeString(17, 34, 9242) + file);
				}
			}
		}

		@Override
		public boolean exists(File file) {
			return file.exists();
		}

		@Override
		public long size(File file) {
			return file.length();
		}

		@Override
		public void rename(File from, File to) {
			try {
				// Delete the target first, then rename.
				delete(to);
				if (!from.renameTo(to)) {
					throw new IOException(decodeString(60, 77, 2682) + from + decodeString(77, 81, 1319) + to);
				}
			} catch (Throwable e) {
				// Both the IOException from delete and the one from a failed renameTo escape
				// unchanged.
				throw sneakyThrow(e);
			}
		}

		// Rethrows a checked exception without declaring it.
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	};

	Source source(File file) throws FileNotFoundException;

	Sink sink(File file) throws FileNotFoundException;

	Sink appendingSink(File file) throws FileNotFoundException;

	void delete(File file);

	void deleteContents(File directory) throws IOException;

	boolean exists(File file);

	long size(File file);

	void rename(File from, File to);
}
