package com.garmerio.video.vod.db;

/**
 * A saved video: typeId 0 is a follow, 1 a favourite, 2 play history (where playback stopped).
 * Stored by AlbumDao through FinalDb, which keeps the generated id.
 */
public class Album {
	/**
	 * It has no getter or setter here, so only FinalDb reads and writes it.
	 */
	private int id;
	private String albumId;
	private String albumType;
	/**
	 * 0 is a follow, 1 a favourite and 2 play history. HistoryActivity reads only 2.
	 */
	private int typeId;
	private String albumState;
	private String nextLink;
	private String albumPic;
	private String albumTitle;
	private int albumSourceType;
	/**
	 * An int tops out at 2147483647, so milliseconds since the epoch would overflow it.
	 */
	private int collectionTime;
	/**
	 * For history rows this marks where playback stopped.
	 */
	private int playIndex;
	private int albumSpeed;
	private int albumjumpstart;
	private int albumjumpend;
	private int albumjumpstartpos;
	private int albumjumpendpos;

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumType() {
		return albumType;
	}

	public void setAlbumType(String albumType) {
		this.albumType = albumType;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getAlbumState() {
		return albumState;
	}

	public void setAlbumState(String albumState) {
		this.albumState = albumState;
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

	public String getAlbumPic() {
		return albumPic;
	}

	public void setAlbumPic(String albumPic) {
		this.albumPic = albumPic;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public int getAlbumSourceType() {
		return albumSourceType;
	}

	public void setAlbumSourceType(int albumSourceType) {
		this.albumSourceType = albumSourceType;
	}

	public int getCollectionTime() {
		return collectionTime;
	}

	public void setCollectionTime(int collectionTime) {
		this.collectionTime = collectionTime;
	}

	public int getPlayIndex() {
		return playIndex;
	}

	public void setPlayIndex(int playIndex) {
		this.playIndex = playIndex;
	}

	public int getAlbumSpeed() {
		return albumSpeed;
	}

	public void setAlbumSpeed(int albumSpeed) {
		this.albumSpeed = albumSpeed;
	}

	public int getAlbumjumpstart() {
		return albumjumpstart;
	}

	public void setAlbumjumpstart(int albumjumpstart) {
		this.albumjumpstart = albumjumpstart;
	}

	public int getAlbumjumpend() {
		return albumjumpend;
	}

	public void setAlbumjumpend(int albumjumpend) {
		this.albumjumpend = albumjumpend;
	}

	public int getAlbumjumpstartpos() {
		return albumjumpstartpos;
	}

	public void setAlbumjumpstartpos(int albumjumpstartpos) {
		this.albumjumpstartpos = albumjumpstartpos;
	}

	public int getAlbumjumpendpos() {
		return albumjumpendpos;
	}

	public void setAlbumjumpendpos(int albumjumpendpos) {
		this.albumjumpendpos = albumjumpendpos;
	}
}
