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

/**
 * Parses an asset XML file and hands each start tag to the handler registered for its local name.
 */
public final class XmlLoader {
	private final HashMap handlers;
	private String assetBasePath;

	public XmlLoader() {
		this("");
	}

	private XmlLoader(String assetBasePath) {
		super();
		this.handlers = new HashMap();
		// The base path is joined to the file name by plain concatenation, so a non-empty one
		// needs the trailing slash.
		if ((!assetBasePath.endsWith("/")) && (assetBasePath.length() != 0))
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");

		this.assetBasePath = assetBasePath;
	}

	/**
	 * Register handlers before calling this. An open failure throws IOException. Parser errors are
	 * logged and end the parse early, so handlers may have run for only part of the file. The
	 * stream is closed on every path.
	 */
	public final void load(Context paramContext, String paramString) throws IOException {
		  InputStream localInputStream = null;
		  SAXParserFactory localSAXParserFactory = null;
		  SAXParser localSAXParser = null;
		  localInputStream = paramContext.getAssets().open(assetBasePath + paramString);
		  try {
			  localSAXParserFactory = SAXParserFactory.newInstance();
			  localSAXParser = localSAXParserFactory.newSAXParser();
			  XMLReader localXMLReader = localSAXParser.getXMLReader();
			  // Handlers are looked up by local name, which only a namespace-aware reader reports.
			  localXMLReader.setFeature("http://xml.org/sax/features/namespaces", true);

			  localXMLReader.setContentHandler(new TagDispatcher(handlers));
			  localXMLReader.parse(new InputSource(new BufferedInputStream(localInputStream)));
		  } catch (SAXException localSAXException) {
			  Log.logError(localSAXException);
		  } catch (ParserConfigurationException localParserConfigurationException) {
			  Log.logError(localParserConfigurationException);
		  } finally {
			  Streams.close(localInputStream);
		  }
	  }

	public final void registerHandler(String tag, TagHandler handler) {
		handlers.put(tag, handler);
	}
}
