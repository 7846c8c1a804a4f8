/*
 * Base for meshes in a buffer object. The constructor always passes 8 and GL_STATIC_DRAW, whatever
 * arguments it gets.
 */
package app.mesh;

import opengl.BufferObject;

import javax.microedition.khronos.opengles.GL11;

public abstract class BufferedMesh extends BufferObject
{

    public BufferedMesh(int size, int usage)
    {
        super(8, GL11.GL_STATIC_DRAW);
    }
}
