/*
 * StreamFilter that runs each stream through StreamDecoder.decode; TileMap applies it to texture
 * assets before decoding the bitmap.
 */
package map;

import java.io.InputStream;

import codec.StreamDecoder;
import app.texture2.StreamFilter;

final class StreamWrapper implements StreamFilter {

  @Override
  public InputStream filter(InputStream inputStream) {
    return StreamDecoder.decode(inputStream);
  }
}
