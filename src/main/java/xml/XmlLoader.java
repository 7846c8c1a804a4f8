/*
 * Parses an XML asset with SAX and sends each start tag to a handler registered by tag name.
 * Handlers must be registered before load, since the dispatcher is given this loader's handler
 * map. The file is opened from the app's assets under the base path. SAX and parser setup errors
 * are logged, not thrown, so handlers that ran before an error keep their effects. The stream is
 * closed whether parsing succeeds or fails.
 */
package xml;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import util.Log;
import util.Streams;

public final class XmlLoader {
	private final HashMap handlers;
	private String assetBasePath;

	public XmlLoader() {
		this("");
	}

	private XmlLoader(String assetBasePath) {
		super();
		this.handlers = new HashMap();
		// The base path is joined directly to the file name, so it must be empty or end with '/'.
		if ((!assetBasePath.endsWith("/")) && (assetBasePath.length() != 0))
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");

		this.assetBasePath = assetBasePath;
	}

	public final void load(Context context, String fileName) throws IOException {
		  InputStream input = null;
		  SAXParserFactory factory = null;
		  SAXParser parser = null;
		  // Opening happens outside the try, so a failure to open throws an IOException to the
		  // caller and leaves no stream to close.
		  input = context.getAssets().open(assetBasePath + fileName);
		  try {
			  factory = SAXParserFactory.newInstance();
			  parser = factory.newSAXParser();
			  XMLReader reader = parser.getXMLReader();
			  // Handlers are looked up by local name, which only a namespace-aware reader reports.
			  reader.setFeature("http://xml.org/sax/features/namespaces", true);

			  reader.setContentHandler(new TagDispatcher(handlers));
			  reader.parse(new InputSource(new BufferedInputStream(input)));
		  } catch (SAXException e) {
			  Log.logError(e);
		  } catch (ParserConfigurationException e) {
			  Log.logError(e);
		  } finally {
			  // Closes the stream whether parsing succeeds or fails.
			  Streams.close(input);
		  }
	  }

	/**
	 * Registering the same tag again replaces the earlier handler.
	 */
	public final void registerHandler(String tag, TagHandler handler) {
		handlers.put(tag, handler);
	}
}
