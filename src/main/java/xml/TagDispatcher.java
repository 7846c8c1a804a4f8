/*
 * Acts as the SAX handler that routes each start tag, by local name, to the TagHandler registered
 * for it. It shares the handler map passed in by XmlLoader.
 */
package xml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class TagDispatcher extends DefaultHandler {
	private final HashMap handlers;

	public TagDispatcher(HashMap handlers) {
		super();
		this.handlers  = handlers;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		TagHandler handler = (TagHandler) handlers.get(localName);
		// An unregistered tag raises an IllegalArgumentException, which stops the parse.
		if (handler == null) throw new IllegalArgumentException("Unexpected tag: '" + localName + "'.");
		handler.handle(localName, attributes);
	}
}
