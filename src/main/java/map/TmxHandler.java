/*
 * SAX handler that builds a TileMap from map XML. A map element creates the TileMap. Property
 * elements inside properties set its texture name, items, coin count, mines and bombs from their
 * value attributes. Known structural tags pass with no effect, and property names other than the
 * five handled are ignored. Any other tag throws TmxParseException and ends the parse.
 */
package map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import exception.TmxParseException;

public final class TmxHandler extends DefaultHandler {

  /**
   * inMap stays true until the map end tag, so properties inside layers or objects within the map
   * are read too.
   */
  private boolean inMap;
  private boolean inProperties;
  private boolean inProperty;
  private final StringBuilder text;
  private TileMap map;

  public TmxHandler() {
    this.text = new StringBuilder();
  }

  public TileMap getMap() {
    return map;
  }

  /**
   * Text is collected between tags but cleared at every end tag.
   */
  @Override
  public void characters(char ch[], int start, int length) {
    text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  throws TmxParseException {
    if (localName.equals("map")) {
      inMap = false;
    } else if (localName.equals("tileset") ||
               localName.equals("image") ||
               localName.equals("tile")) {
      // Empty.
    } else if (localName.equals("properties")) {
      inProperties = false;
    } else if (localName.equals("property")) {
      inProperty = false;
    } else if (localName.equals("layer") ||
               localName.equals("data") ||
               localName.equals("objectgroup") ||
               localName.equals("object")) {
      // Empty.
    } else {
      throw new TmxParseException("Unexpected end tag: '" + localName + "'.");
    }

    text.setLength(0);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  throws TmxParseException {
    if (localName.equals("map")) {
      inMap = true;
      map = new TileMap();
    } else if (localName.equals("tileset") ||
               localName.equals("image") ||
               localName.equals("tile")) {
      // Empty.
    } else if (localName.equals("properties")) {
      inProperties = true;
    } else if (inProperties && localName.equals("property")) {
      inProperty = true;

      if (inMap) {
        String name = attributes.getValue("", "name");

        if (name.equals("file")) {
          String value = attributes.getValue("", "value");
          map.setTextureName(value);
        } else if (name.equals("item")) {
          String value = attributes.getValue("", "value");

          if (value.length() > 0) {
            // Entries are x,y,w,h,kind joined by semicolons: 10,20,32,32,1;40,20,32,32,2 gives two
            // spawns. split drops a trailing semicolon, but an empty entry anywhere else has one
            // field and throws.
            String entries[] = value.split(";");

            for (int i = 0; i < entries.length; i++) {
              String fields[] = entries[i].split(",");

              if (fields.length != 5) {
                throw new TmxParseException("Unexpected property format!");
              }

              // A non-numeric field throws NumberFormatException out of the handler.
              int x = Integer.parseInt(fields[0]);
              int y = Integer.parseInt(fields[1]);
              int w = Integer.parseInt(fields[2]);
              int h = Integer.parseInt(fields[3]);
              int kind = Integer.parseInt(fields[4]);
              map.addItem(new ItemSpawn(x, y, w, h, kind));
            }
          }
        } else if (name.equals("coin")) {
          String value = attributes.getValue("", "value");
          // The single integer value becomes the coin count; nothing else is read.
          map.setCoinCount(Integer.parseInt(value));
        } else if (name.equals("mine")) {
          String value = attributes.getValue("", "value");

          if (value.length() > 0) {
            String entries[] = value.split(";");

            for (int i = 0; i < entries.length; i++) {
              // Mine entries are x,y,kind, so 5,6,1;7,8,2 gives two mines.
              String fields[] = entries[i].split(",");

              if (fields.length != 3) {
                throw new TmxParseException("Unexpected property format!");
              }

              int x = Integer.parseInt(fields[0]);
              int y = Integer.parseInt(fields[1]);
              int kind = Integer.parseInt(fields[2]);
              map.addMine(new MineSpawn(x, y, kind));
            }
          }
        } else if (name.equals("bomb")) {
          String value = attributes.getValue("", "value");
          // Bomb values are comma-separated integers or *, which becomes 999: 3,5,* gives [3, 5,
          // 999].
          String entries[] = value.split(",");

          // split drops trailing empty strings, so a value made only of commas leaves no entries
          // and throws.
          if (entries.length > 0) {
            int bombs[] = new int[entries.length];

            for (int i = 0; i < entries.length; i++) {
              if (entries[i].equals("*")) {
                bombs[i] = 999;
              } else {
                bombs[i] = Integer.parseInt(entries[i]);
              }
            }

            map.setBombs(bombs);
          } else {
            throw new TmxParseException("Unexpected property format!");
          }
        }
      }
    } else if (localName.equals("layer") ||
               localName.equals("data") ||
               localName.equals("objectgroup") ||
               localName.equals("object")) {
      // Empty.
    } else {
      // Reached by any tag not listed above, including a property outside a properties element.
      throw new TmxParseException("Unexpected start tag: '" + localName + "'.");
    }
  }
}
