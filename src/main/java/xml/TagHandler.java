/*
 * Called once for each matching start tag with that tag's attributes.
 */
package xml;

import org.xml.sax.Attributes;

public interface TagHandler {
	public void handle(String tag, Attributes attrs) ;
}
