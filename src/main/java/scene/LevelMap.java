/*
 * Stacks one LevelCell per LevelList entry vertically, with each cell placed at row index times
 * the cell height and numbered from 1. Drawing and updating are limited to cells whose rows
 * overlap the range from 0 to the camera's screen height, measured with the map's y offset.
 * hitTest and rowAt turn a touch position into a row. playCell and isCellUnlocked act on a row
 * index. refresh re-applies saved records to the list and then to each cell.
 */
package scene;

import javax.microedition.khronos.opengles.GL10;

import app.font.Resources;
import app.camera.RenderState;
import app.mesh.Font;
import app.region.Texture;
import node.Node;
import app.assets.Assets;
import level.LevelInfo;
import level.LevelList;

public final class LevelMap extends Node {
	private final RenderState camera;
	private final LevelList levelList;
	private final float cellWidth;
	private final float cellHeight;
	private final float totalHeight;
	private final LevelCell[] cells;

	@Override
	protected final void setupDraw(GL10 gl) {
	}

	@Override
	protected final void drawOverlay(GL10 gl, RenderState state) {
	}

	@Override
	protected final boolean isVisible(RenderState state) {
		return false;
	}

	public LevelMap(Resources res, RenderState camera, LevelList levelList) {
		super(.0f ,0.0F);
		this.camera = camera;
		this.setOrigin(0.0F, 0.0F);
		this.levelList = levelList;
		Texture texture = Assets.instance
				.getTexture(110);
		Font font = Assets.instance.getBuffer(texture.getWidth(),
				texture.getHeight());
		// At least one level is required, because the cell size is read from cells[0]; an empty
		// list makes that read throw.
		this.cells = new LevelCell[this.levelList.size()];
		for (int i = 0; i < this.cells.length; i++) {
			LevelInfo info = this.levelList.getLevel(i);
			this.cells[i] = new LevelCell(0.0F, 0.0F, texture, font, res,
					i + 1, info);
			this.cells[i]
					.setPosition(0.0F, i * this.cells[i].getScaledHeight());
		}
		this.cellWidth = this.cells[0].getScaledWidth();
		this.cellHeight = this.cells[0].getScaledHeight();
		// For example, 20 cells 80 high give a total height of 1600.
		this.totalHeight = this.cellHeight * this.cells.length;
	}

	@Override
	protected final void drawContent(GL10 gl, RenderState renderState) {
		this.beginDraw(gl);
		gl.glPushMatrix();
		this.applyTransform(gl);
		// With map y -500, cell height 80 and screen height 800, a cell at 400 gives -100 + 80 =
		// -20 and is skipped, while a cell at 480 gives 60 and is drawn.
		float y = this.getY();
		// only cells inside the visible screen height are drawn
		for (int i = 0; i < this.cells.length; i++) {
			LevelCell cell = this.cells[i];
			if ((cell != null)
					&& (y + cell.getY() + this.cellHeight >= 0.0F)
					&& (y + cell.getY() < camera.getScreenHeight())) {
				cell.draw(gl, renderState);
			}
		}
		gl.glPopMatrix();
	}

	@Override
	public final void update(float seconds) {
		// Uses the same row test as drawing, so cells outside the screen do not advance their
		// emitters.
		super.update(seconds);
		float y = this.getY();
		for (int i = 0; i < this.cells.length; i++) {
			LevelCell cell = this.cells[i];
			if ((cell != null)
					&& (y + cell.getY() + this.cellHeight >= 0.0F)
					&& (y + cell.getY() < this.camera.getScreenHeight())) {
				cell.advance(seconds);
			}
		}
	}

	@Override
	public final boolean hitTest(float x, float y) {
		// The width check uses one cell's width, since all cells are stacked in a single column.
		return (x >= this.getX())
				&& (x < this.getX() + this.cellWidth)
				&& (y >= this.getY())
				&& (y < this.getY() + this.totalHeight);
	}

	@Override
	public final float[] getBounds() {
		return null;
	}

	@Override
	public final float[] getBoundsAt(float x, float y) {
		return null;
	}

	@Override
	public final float getWidth() {
		return this.cellWidth;
	}

	@Override
	public final float getHeight() {
		return this.totalHeight;
	}

	/**
	 * The division truncates: 170 units below the map top with cells 80 high gives row 2. The
	 * result is not clamped, so callers must range-check it before using playCell or
	 * isCellUnlocked.
	 */
	public final int rowAt(float y) {
		return (int) ((y - this.getY()) / this.cellHeight);
	}

	public final void playCell(int index, Runnable runnable) {
		this.cells[index].playLevel(runnable);
	}

	public final boolean isCellUnlocked(int index) {
		return this.levelList.getLevel(index).isUnlocked();
	}

	public final float getCellHeight() {
		return this.cellHeight;
	}

	public final LevelList getLevelList() {
		return this.levelList;
	}

	/**
	 * The list is refreshed first so that each cell's refreshState reads the updated LevelInfo
	 * values.
	 */
	public final void refresh() {
		this.levelList.refreshStars();
		for (int i = 0; i < this.cells.length; i++)
			this.cells[i].refreshState();
	}
}
