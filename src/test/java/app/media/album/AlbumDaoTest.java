package app.media.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmerio.video.vod.db.Album;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumDaoTest {
	private AlbumDao dao;

	@Before
	public void setUp() {
		dao = new AlbumDao(RuntimeEnvironment.getApplication());
	}

	/**
	 * The title is derived from the id, so a test can check the stored record kept its other
	 * fields.
	 */
	private static Album album(String albumId, String albumType, int typeId, int collectionTime) {
		Album album = new Album();
		album.setAlbumId(albumId);
		album.setAlbumType(albumType);
		album.setTypeId(typeId);
		album.setAlbumTitle("title " + albumId);
		album.setCollectionTime(collectionTime);
		return album;
	}

	@Test
	public void savingTheSameAlbumTwiceKeepsTheLatestRecordOnly() {
		// The same id, album type and type id make one record: the second save replaces the first,
		// leaving time 250.
		dao.saveAlbum(album("7", "movie", 2, 100));
		dao.saveAlbum(album("7", "movie", 2, 250));

		List<Album> history = dao.findByTypeId(2);
		assertEquals(1, history.size());
		assertEquals(250, history.get(0).getCollectionTime());
		assertEquals("title 7", history.get(0).getAlbumTitle());
	}

	@Test
	public void findsByTypeIdAndByAlbumId() {
		dao.saveAlbum(album("1", "movie", 1, 0));
		dao.saveAlbum(album("2", "series", 1, 0));
		// Album "1" under type 2 is a record apart from album "1" under type 1.
		dao.saveAlbum(album("1", "movie", 2, 30));

		List<Album> favourites = dao.findByTypeId(1);
		assertEquals(2, favourites.size());
		// With equal collection times, the list comes back in saving order.
		assertEquals("1", favourites.get(0).getAlbumId());
		assertEquals("series", favourites.get(1).getAlbumType());

		// findAlbums matches album id and type id together: "2" exists only under type 1, so type
		// 2 gives none.
		List<Album> history = dao.findAlbums("1", 2);
		assertEquals(1, history.size());
		assertEquals(30, history.get(0).getCollectionTime());
		assertEquals(0, dao.findAlbums("2", 2).size());
	}

	@Test
	public void hasAlbumLooksAtTheGivenTypeOnly() {
		dao.saveAlbum(album("3", "movie", 0, 0));

		assertTrue(dao.hasAlbum("3", 0));
		assertFalse(dao.hasAlbum("3", 1));
		assertFalse(dao.hasAlbum("4", 0));
	}

	@Test
	public void deletesOneAlbum() {
		dao.saveAlbum(album("5", "movie", 1, 0));
		dao.saveAlbum(album("6", "movie", 1, 0));
		dao.saveAlbum(album("5", "movie", 0, 0));

		// Deletes by id, album type and type id, so album "5" under type 0 stays.
		dao.deleteByAlbum("5", "movie", 1);

		assertFalse(dao.hasAlbum("5", 1));
		assertTrue(dao.hasAlbum("6", 1));
		assertTrue(dao.hasAlbum("5", 0));
	}

	@Test
	public void clearingOneTypeLeavesTheOthers() {
		dao.saveAlbum(album("8", "movie", 0, 0));
		dao.saveAlbum(album("8", "movie", 1, 0));
		dao.saveAlbum(album("9", "movie", 2, 0));

		// Clearing type 1 removes album "8" under type 1 only; its type 0 record stays.
		dao.deleteByTypeId(1);

		assertEquals(0, dao.findByTypeId(1).size());
		assertEquals(1, dao.findByTypeId(0).size());
		assertEquals(1, dao.findByTypeId(2).size());
	}
}
