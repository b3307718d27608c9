/*
 * Holds one stored item as a plain mutable bean of text fields plus a numeric id. Every setter
 * stores its argument as given, with no checks or conversion, so a null stays null and a getter
 * returns the last value set. No logic ties the fields to each other.
 */
package app.model;

public class StoreItem {
	private String key;
	private String title;
	private String thumbnail;
	private String selectedThumbnail;
	private String type;
	private String url;
	private String signature;
	/**
	 * A timestamp kept as text, so any ordering or parsing is up to whoever reads it.
	 */
	private String lastModified;
	private String status;
	private long id;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSelectedThumbnail() {
		return selectedThumbnail;
	}

	public void setSelectedThumbnail(String selectedThumbnail) {
		this.selectedThumbnail = selectedThumbnail;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setId(long id) {
		this.id = id;
	}
}
