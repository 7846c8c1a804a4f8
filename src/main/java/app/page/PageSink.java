package app.page;

/**
 * Receives texture pages to upload and pages to delete. The texture manager implements it.
 */
public interface PageSink {

	/**
	 * Queues the page for upload on the next GL frame.
	 */
	public void add(TexturePage page);

	/**
	 * Queues the page for deletion on the next GL frame.
	 */
	public void remove(TexturePage page);
}
