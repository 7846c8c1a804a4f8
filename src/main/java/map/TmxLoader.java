/*
 * Opens a map asset, decodes it through StreamDecoder, and parses it with a namespace-aware SAX
 * reader feeding a TmxHandler, returning the TileMap it built. SAX and I/O errors are rethrown as
 * TmxLoadException. The stream is passed to Streams.close in a finally block whatever happens.
 */
package map;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import codec.StreamDecoder;
import exception.TmxLoadException;
import util.Streams;

public final class TmxLoader {

  public static TileMap load(Context context, String file) throws TmxLoadException {
    TileMap map = null;
    InputStream inputStream = null;

    try {
      inputStream = StreamDecoder.decode(
                                    context.getAssets().open(file));

      XMLReader reader = SAXParserFactory.newInstance().
                         newSAXParser().getXMLReader();
      // The handler matches local names, which only a namespace-aware reader reports.
      reader.setFeature("http://xml.org/sax/features/namespaces", true);


      // Never resolve external entities.
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      TmxHandler handler = new TmxHandler();

      reader.setContentHandler(handler);
      // The decoded stream is buffered before the parser reads it.
      reader.parse(new InputSource(new BufferedInputStream(inputStream)));

      // Null if the document held no map element, since only that tag creates the TileMap.
      map = handler.getMap();
    } catch (SAXException e) {
      throw new TmxLoadException(e);
    } catch (ParserConfigurationException e) {
    } catch (IOException e) {
      throw new TmxLoadException(e);
    } finally {
      Streams.close(inputStream);
    }

    return map;
  }
}
