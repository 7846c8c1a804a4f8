/*
 * Drawable and Updatable combined, so one object can be drawn and updated.
 */
package game.scene;

import drawing.Drawable;

import app.core.Updatable;

public interface UpdatableDrawable extends Drawable, Updatable {

}
