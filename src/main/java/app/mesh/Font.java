/*
 * Builds a rectangle from the origin to (x, y) as four vertices stored as raw float bits, writes
 * them into the vertex buffer and invalidates the mesh.
 */
package app.mesh;

import app.buffer.VertexBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class Font extends BufferedMesh
{

    private static final int zeroBits;

    public Font(int usage)
    {
        super(8, GL11.GL_STATIC_DRAW);
    }

    public final synchronized void updateRect(float x, float y)
    {
        // Vertices go in the order (0,0), (0,y), (x,0), (x,y).
        int x1bits = zeroBits;
        int y1bits = zeroBits;
        int x2bits = Float.floatToRawIntBits(x);
        int y2bits = Float.floatToRawIntBits(y);
        int data[] = super.vertices;
        data[0] = x1bits;
        data[1] = y1bits;
        data[2] = x1bits;
        data[3] = y2bits;
        data[4] = x2bits;
        data[5] = y1bits;
        data[6] = x2bits;
        data[7] = y2bits;
        VertexBuffer vbi = getVertexBuffer();
        // Rewinding first makes the eight ints land at the start. Rewinding again leaves the
        // buffer at zero for reading.
        vbi.rewind(0);
        vbi.appendInts(data);
        vbi.rewind(0);
        super.invalidate();
    }

    static
    {
        // Raw bit pattern of 0.0F, used for the rectangle's origin corner.
        zeroBits = Float.floatToRawIntBits(0.0F);
    }
}
