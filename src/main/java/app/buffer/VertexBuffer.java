/*
 * Holds a 32-byte direct buffer in native byte order, with float and int views over the same
 * memory. appendInts writes through the int view and moves the byte and float views forward by the
 * same amount, so all three positions stay in step. rewind puts all three back to zero.
 */
package app.buffer;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class VertexBuffer
{
    private static SoftReference emptyArrayCache = new SoftReference(new int[0]);
    /**
     * 32 bytes hold eight 4-byte values, one rectangle of four x,y vertices as Font writes them.
     */
    public final ByteBuffer bytes = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
    private final FloatBuffer floats = bytes.asFloatBuffer();
    private final IntBuffer ints = bytes.asIntBuffer();

    public VertexBuffer(int capacity)
    {
    }
    
    public final void rewind(int offset)
    {
        bytes.position(0);
        floats.position(0);
        ints.position(0);
    }
    
    public final void appendInts(int values[])
    {
        // Each int is 4 bytes but one float slot, so 8 ints move bytes by 32 and floats by 8.
        bytes.position(bytes.position() + values.length * 4);
        floats.position(floats.position() + values.length);
        ints.put(values, 0, values.length);
    }
}
