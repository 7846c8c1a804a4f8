package app.shader;

/**
 * Marker for a shader a texture may create; the fixed-function pipeline used here needs none.
 */
public interface Shader {
}
