/*
 * Wraps an afinal FinalDb opened on a name rebuilt in the constructor and runs Album queries. Each
 * where clause is built by joining text fragments decoded from keyTable with the caller's values
 * and is handed to findAllByWhere or deleteByWhere. saveAlbum first looks up rows matching the
 * album's type, id and type id and removes them through deleteByAlbum before saving, so repeated
 * saves of the same three values replace earlier rows instead of adding to them.
 */
package app.media.album;

import android.content.Context;

import com.garmerio.video.vod.db.Album;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class AlbumDao {
	/**
	 * Created once in the constructor and shared by every query method.
	 */
	private FinalDb db;

	private static short[] keyTable = {4338, 4323, 4324, 4345, 4322, 4335, 4324, 4327, 4331, 4260, 4334, 4328, 7536, 7549, 
	7539, 7524, 7548, 7493, 7528, 7521, 7540, 7468, 7478, 4954, 4957, 4892, 4883, 4889, 4957, 4892, 4881, 4895, 4872, 
	4880, 4916, 4889, 4928, 4954, 2023, 2016, 1953, 1966, 1956, 2016, 1972, 1977, 1968, 1957, 1929, 1956, 2045, 9736, 
	9733, 9740, 9753, 9781, 9752, 9793, 9133, 9120, 9134, 9145, 9121, 9093, 9128, 9201, 9195, 7756, 7755, 7690, 7685, 
	7695, 7755, 7690, 7687, 7689, 7710, 7686, 7743, 7698, 7707, 7694, 7766, 7756, 7921, 7926, 7863, 7864, 7858, 7926, 
	7842, 7855, 7846, 7859, 7839, 7858, 7915, 9322, 9319, 9321, 9342, 9318, 9282, 9327, 9270, 9260, 5003, 5004, 5069, 
	5058, 5064, 5004, 5080, 5077, 5084, 5065, 5093, 5064, 5009, 1397, 1400, 1393, 1380, 1384, 1381, 1340, 5236, 5241, 
	5239, 5216, 5240, 5212, 5233, 5160, 5170, 9112, 9119, 9182, 9169, 9179, 9119, 9163, 9158, 9167, 9178, 9206, 9179,
	9090};
	

	/**
	 * Each char is keyTable[start + i] XOR key; the start and end pair selects one fragment, so
	 * (0, 12) yields twelve characters.
	 */
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for(int i = 0; i < end - start; i++)
			chars[i] = (char)(keyTable[start + i] ^ key);

		return new String(chars);
	}

	public AlbumDao(Context context) {
		db = FinalDb.create(context, decodeString(0, 12, 4234));
	}

	/**
	 * 存储剧集信息，已经保存时会先删除原数据
	 */
	public void saveAlbum(Album album) {
		String s2 = (new StringBuilder(decodeString(12, 23, 7441))).append(album.getAlbumType()).append(decodeString(23, 38, 4989)).append(album.getAlbumId()).append(decodeString(38, 51, 1984)).append(album.getTypeId()).toString();
		List alist = db.findAllByWhere(Album.class, s2);
		// A match calls deleteByAlbum with the same three values, so the save below leaves no
		// duplicate rows for them.
		if(alist.size() != 0){
			deleteByAlbum(album.getAlbumId(), album.getAlbumType(), album.getTypeId());
		}

		// Runs after any delete, so the new album takes the place of the removed rows.
		db.save(album);
	}

	public void deleteByTypeId(int typeId) {
		// Deletes every Album row matched by the single typeId clause.
		String s1 = (new StringBuilder(decodeString(51, 58, 9852))).append(typeId).toString();
		db.deleteByWhere(Album.class, s1);
	}

	public void deleteByAlbum(String albumId, String albumType, int typeId) {
		// Matches on albumId, albumType and typeId together, the same three values that saveAlbum
		// looks up.
		String s3 = (new StringBuilder(decodeString(58, 67, 9164))).append(albumId).append(decodeString(67, 84, 7787)).append(albumType).append(decodeString(84, 97, 7894)).append(typeId).toString(); 
		db.deleteByWhere(Album.class, s3);
	}

	public List<Album> findAlbums(String albumId, int typeId) {
		// Filters on albumId and typeId only, so rows that differ only in album type are all
		// returned.
		String s2 = (new StringBuilder(decodeString(97, 106, 9227))).append(albumId).append(decodeString(106, 119, 5036)).append(typeId).toString(); 
		return db.findAllByWhere(Album.class, s2);
	}

	public List<Album> findByTypeId(int typeId) {
		String s1 = (new StringBuilder(decodeString(119, 126, 1281))).append(typeId).toString(); 
		return db.findAllByWhere(Album.class, s1);
	}

	public Boolean hasAlbum(String albumId, int typeId) {
		Boolean existed = Boolean.valueOf(false);
		String s2 = (new StringBuilder(decodeString(126, 135, 5141))).append(albumId).append(decodeString(135, 148, 9151)).append(typeId).toString(); 
		List<Album> alist = db.findAllByWhere(Album.class, s2);
		// A null list and an empty list both leave the result false.
		if(null != alist && alist.size() > 0)
			existed = Boolean.valueOf(true);
		else
			existed = Boolean.valueOf(false);
		return existed;
	}
}
