package com.valberia.icebreaker.iceshape;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import app.action.ScaleTo;
import app.action.Sequence;
import app.assets.Assets;
import app.assets.Sounds;
import app.camera.RenderState;
import app.region.Texture;

import event.Event;

import geometry.HitBox;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import sprite.Sprite;

import texture.AssetTextureSource;
import texture.LoadedTexture;

/**
 * The ice board: the level's merged ice bitmap cut into 32-pixel IceShape tiles, plus a few
 * sparkles that twinkle on the remaining ice. Coordinates passed to explode are local to
 * the board; collide takes a piece in the parent's coordinates.
 */
public final class IceShapeScene {

	static Random random = new Random();

	/**
	 * Diameters of the blast masks bomb_effect_70/200/250, used when the masks are not loaded.
	 */
	private static final int[] BLAST_SIZES = { 70, 200, 250 };
	/**
	 * Built lazily per index in getBlastMask and shared by every board for the life of the class.
	 */
	private static final Bitmap[] fallbackMasks = new Bitmap[BLAST_SIZES.length];

	private static final int SPARKLE_COUNT = 6;

	/**
	 * The share of the level's ice one shot must break to count as a bonus of 1.0.
	 */
	private static final float BONUS_SHARE = 0.25f;

	private final Bitmap bitmap;
	private final int tileSize;
	private final int rows;
	private final int columns;
	private final IceShape[][] tiles;
	private final boolean[][] dirty;
	private final int totalIce;
	private int removedIce = 0;
	private boolean live = true;

	private float x = 0.0f;
	private float y = 0.0f;

	/**
	 * One looping twinkle per sparkle; ShapeSpawnCallback and ShapeHitCallback reset and re-add
	 * them.
	 */
	final Event[] twinkles;
	private final Sprite[] sparkles;

	/**
	 * @param mapBitmap
	 *            mutable ice bitmap (TileMap.getBitmap gives a copy); blasts clear its pixels
	 * @param tileSize
	 *            tile edge; tiles are always 32 pixels
	 */
	public IceShapeScene(Bitmap mapBitmap, int tileSize) {
		this.bitmap = mapBitmap;
		// The argument is not used; the tile edge is fixed at 32.
		this.tileSize = 32;
		// Rounds up so a partial tile at the right or bottom edge still gets a column or row, e.g.
		// width 100 gives 4 columns.
		this.columns = (bitmap.getWidth() + this.tileSize - 1) / this.tileSize;
		this.rows = (bitmap.getHeight() + this.tileSize - 1) / this.tileSize;
		this.tiles = new IceShape[rows][columns];
		this.dirty = new boolean[rows][columns];

		// One ice-pixel count per tile, read back after initShapeMask at index row * columns +
		// col.
		int[] counts = new int[rows * columns];
		IceShapeUtils.initShapeMask(0, bitmap, this.tileSize, 0, counts);
		int total = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				int count = counts[row * columns + col];
				total += count;
				// Tiles without ice are never drawn and never hit, so they are not built.
				if (count > 0) {
					tiles[row][col] = new IceShape(row, col, this.tileSize, bitmap, 0);
				}
			}
		}
		// The denominator of getProgress and getBonus; a board with no ice gives progress 1 and
		// bonus 0.
		this.totalIce = total;

		twinkles = new Event[SPARKLE_COUNT];
		sparkles = new Sprite[SPARKLE_COUNT];
		Texture texture = Assets.INSTANCE.getTexture(199);
		for (int i = 0; i < SPARKLE_COUNT; i++) {
			Sprite sparkle = new Sprite(0.0f, 0.0f, texture, Assets.INSTANCE.getBuffer(texture.getWidth(), texture.getHeight()));
			sparkle.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			// Scale 0 keeps the sparkle invisible until its first twinkle scales it up.
			sparkle.setScale(0.0f);
			sparkles[i] = sparkle;
			twinkles[i] = new app.action.Event(new ShapeSpawnCallback(this, sparkle, i), new ScaleTo(0.4f, 0.0f, 1.0f), new ScaleTo(0.4f, 1.0f, 0.0f));
			// The first twinkle waits a random delay, like the later ones.
			if (placeOnIce(sparkle)) {
				// Waits 0 to 10 seconds; a sparkle that found no ice gets no action and stays at
				// scale 0.
				sparkle.addAction(new Sequence(10.0f * random.nextFloat(), new ShapeEffectCallback(this, sparkle, twinkles[i])));
			}
		}
	}

	/**
	 * True while the board is in use and the sparkle sits on ice; a sparkle whose ice is gone is
	 * moved to a random ice pixel first. False when no ice is left.
	 */
	final boolean placeOnIce(Sprite sprite) {
		if (!live) {
			return false;
		}
		int cx = (int) (sprite.getX() + sprite.getWidth() / 2.0f);
		int cy = (int) (sprite.getY() + sprite.getHeight() / 2.0f);
		if (!isIce(cx, cy)) {
			Point point = randomIcePoint();
			if (point == null) {
				return false;
			}
			sprite.setPosition(point.x - sprite.getWidth() / 2.0f, point.y - sprite.getHeight() / 2.0f);
		}
		sprite.setAlpha(1.0f);
		return true;
	}

	private boolean isIce(int px, int py) {
		// Points outside the bitmap are not ice; any non-zero alpha is.
		return px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight() && Color.alpha(bitmap.getPixel(px, py)) > 0;
	}

	/**
	 * A random ice pixel, or null when a number of tries found none.
	 */
	private Point randomIcePoint() {
		// Bounded sampling: a board with little ice left may give null even though ice remains.
		for (int attempt = 0; attempt < 64; attempt++) {
			int px = random.nextInt(bitmap.getWidth());
			int py = random.nextInt(bitmap.getHeight());
			if (isIce(px, py)) {
				return new Point(px, py);
			}
		}
		return null;
	}

	/**
	 * Share of the level's ice removed so far, 0 to 1.
	 */
	public final float getProgress() {
		if (totalIce <= 0) {
			return 1.0f;
		}
		return Math.min(1.0f, (float) removedIce / (float) totalIce);
	}

	/**
	 * Rating of one shot that broke the given number of ice pixels: 1.0 when it broke a quarter
	 * of the level's ice.
	 */
	public final float getBonus(int chainPoints) {
		if (totalIce <= 0) {
			return 0.0f;
		}
		// Not capped: with 4000 ice pixels a quarter is 1000, so 1500 broken pixels rate 1.5.
		return (float) chainPoints / (totalIce * BONUS_SHARE);
	}

	/**
	 * Breaks the ice under blast mask radiusIndex (0 to 2) centred on the board-local point and
	 * returns the number of ice pixels it broke. The touched tiles are rebuilt at once when
	 * immediate is set (with an ice sound), else at the next onShotResolved or reset.
	 */
	public final int explode(int radiusIndex, float px, float py, boolean immediate) {
		if (!live) {
			return 0;
		}
		// Indexes BLAST_SIZES and fallbackMasks, so radiusIndex must be 0 to 2.
		Bitmap mask = getBlastMask(radiusIndex);
		// The mask is centred on the point; its top-left corner sits rad pixels up and left of it.
		int rad = mask.getWidth() / 2;
		int cx = (int) px;
		int cy = (int) py;
		int broken = IceShapeUtils.applyBombArea(cx, cy, rad, mask, bitmap, tiles);
		if (broken > 0) {
			removedIce += broken;
			// Marks every tile under the mask's square, corners included; tiles never built are
			// skipped in rebuild.
			markDirty(cx - rad, cy - rad, cx - rad + mask.getWidth(), cy - rad + mask.getHeight());
			if (immediate) {
				rebuild();
				Sounds.instance.play(random.nextBoolean() ? 14 : 15);
			}
		}
		return broken;
	}

	private static Bitmap getBlastMask(int index) {
		AssetTextureSource source = AssetTextureSource.instance;
		if (source != null) {
			LoadedTexture loaded = source.getTexture(index);
			// A missing or recycled loaded mask falls back to a generated disc.
			if (loaded != null && loaded.bitmap != null && !loaded.bitmap.isRecycled()) {
				return loaded.bitmap;
			}
		}
		// The lock keeps concurrent callers from building the same fallback twice.
		synchronized (fallbackMasks) {
			if (fallbackMasks[index] == null) {
				// A solid disc of the mask's diameter.
				int size = BLAST_SIZES[index];
				float r = size / 2.0f;
				int[] pixels = new int[size * size];
				for (int j = 0; j < size; j++) {
					for (int i = 0; i < size; i++) {
						// Pixel centres are tested: for size 70, r is 35 and pixel (0, 35) sits at
						// (-34.5, 0.5), inside the disc.
						float dx = i + 0.5f - r;
						float dy = j + 0.5f - r;
						pixels[j * size + i] = dx * dx + dy * dy <= r * r ? 0xffffffff : 0;
					}
				}
				fallbackMasks[index] = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
			}
			return fallbackMasks[index];
		}
	}

	private void markDirty(int left, int top, int right, int bottom) {
		// Right and bottom are exclusive, hence the minus one; division truncates toward zero, so
		// a negative left still gives column 0.
		int col0 = Math.max(0, left / tileSize);
		int row0 = Math.max(0, top / tileSize);
		int col1 = Math.min(columns - 1, (right - 1) / tileSize);
		int row1 = Math.min(rows - 1, (bottom - 1) / tileSize);
		for (int row = row0; row <= row1; row++) {
			for (int col = col0; col <= col1; col++) {
				dirty[row][col] = true;
			}
		}
	}

	/**
	 * Rebuilds the textures of every tile a blast changed since the last rebuild.
	 */
	private void rebuild() {
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				if (dirty[row][col]) {
					// Cleared even for tiles without ice so they do not stay dirty.
					dirty[row][col] = false;
					if (tiles[row][col] != null) {
						tiles[row][col].createBuffer();
						tiles[row][col].bindBuffer();
					}
				}
			}
		}
	}

	/**
	 * True when the piece's disc touches ice.
	 */
	public final boolean collide(app.sprite.Sprite shape) {
		if (!live) {
			return false;
		}
		float radius = shape.getRadius();
		// The piece centre, moved into board coordinates by subtracting the board position.
		float cx = shape.getX() + shape.getWidth() / 2.0f - x;
		float cy = shape.getY() + shape.getHeight() / 2.0f - y;
		HitBox box = new HitBox(cx - radius, cy - radius, cx + radius, cy + radius);
		// Floor rather than a cast: a box wholly left of or above the board gives a negative end
		// and no tile is tested, where a cast would give 0.
		int col0 = Math.max(0, (int) Math.floor(box.minX / tileSize));
		int row0 = Math.max(0, (int) Math.floor(box.minY / tileSize));
		int col1 = Math.min(columns - 1, (int) Math.floor(box.maxX / tileSize));
		int row1 = Math.min(rows - 1, (int) Math.floor(box.maxY / tileSize));
		for (int row = row0; row <= row1; row++) {
			for (int col = col0; col <= col1; col++) {
				if (tiles[row][col] != null && tiles[row][col].collidesWith(box)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called once the shot's chain has gone off: shows the craters it made.
	 */
	public final void onShotResolved() {
		rebuild();
	}

	/**
	 * Shows the craters made since the last rebuild.
	 */
	public final void reset() {
		// Flushes pending rebuilds only; broken ice and removedIce stay as they are.
		rebuild();
	}

	public final void update(float dt) {
		for (int i = 0; i < sparkles.length; i++) {
			sparkles[i].update(dt);
		}
	}

	public final void draw(GL10 gl, RenderState r) {
		if (!live) {
			return;
		}
		// Tiles and sparkles are placed in board coordinates.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0.0f);
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				if (tiles[row][col] != null) {
					tiles[row][col].draw(gl, r);
				}
			}
		}
		for (int i = 0; i < sparkles.length; i++) {
			sparkles[i].draw(gl, r);
		}
		// Pairs with the push above so later draws keep their matrix.
		gl.glPopMatrix();
	}

	/**
	 * Frees every tile's textures and the bitmap; the board draws and breaks nothing afterwards.
	 */
	public final void recycle() {
		// Set first so explode, collide, placeOnIce and draw stop touching the tiles and bitmap
		// being freed.
		live = false;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				if (tiles[row][col] != null) {
					tiles[row][col].releaseBuffers();
				}
			}
		}
		for (int i = 0; i < sparkles.length; i++) {
			sparkles[i].clearActions();
		}
		// Skips a bitmap already recycled, which recycle would otherwise reach twice.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getWidth() {
		return bitmap.getWidth();
	}

	public final float getHeight() {
		return bitmap.getHeight();
	}

	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
