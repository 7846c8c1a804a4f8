package exception;

import org.xml.sax.SAXException;

/**
 * Thrown by the TMX handler on an element or property it does not accept.
 */
public class TmxParseException extends SAXException {

	private static final long serialVersionUID = 1L;

	public TmxParseException(String message) {
		// Being a SAXException, it propagates out of the parser from the handler.
		super(message);
	}
}
