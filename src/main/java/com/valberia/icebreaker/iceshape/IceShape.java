/*
 * One 32-pixel tile of the ice bitmap: it keeps the tile's bounds, a hit count, and two texture
 * slots holding rendered copies of its pixels. createBuffer uploads the current pixels into the
 * slot not in use, and bindBuffer switches the sprite to that slot, so callers run them in that
 * order once changed is set. takeDamage lowers the count, collidesWith and randomOpaquePoint read
 * the shared bitmap, and draw renders the bound sprite.
 */
package com.valberia.icebreaker.iceshape;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.valberia.icebreaker.GameApp;

import geometry.Bounds;
import geometry.HitBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import map.BitmapSource;

import app.region.Texture;
import app.region.TextureFactory;

import app.assets.Assets;

import sprite.Sprite;

import texture.TextureManager;
import app.page.PageFormat;
import app.page.TexturePage;

import app.camera.RenderState;

public final class IceShape {

	private static Random random = new Random();

	private final int row;
	private final int col;
	
	private final int tileSize;
	private final int width;
	private final int height;

	private final Bounds bounds;

	private final Bitmap bitmap;
	
	private final int mode;
	
	private int hitsLeft = 0;
	
	private boolean changed = false;	
	
	private TexturePage[] textures = new TexturePage[2];
	private Texture[] regions = new Texture[2];			
	private int bufferIndex = 0;
	private Sprite renderer = null;

	/**
	 * Releases the region before unloading its page and clears both entries, so a second call on
	 * the same slot does nothing.
	 */
	private void releaseBuffer(int slot){
	    if( textures[slot] != null){
	    	TextureManager manager = GameApp.instance.getEngine().getTextureManager();
	    	regions[slot].release();
	    	manager.unload( textures[slot]);
	    	
	    	textures[slot] = null;
	    	regions[slot] = null;
	    }
	}
	
	public final void draw(GL10 gl, RenderState r) {
		if (renderer != null) renderer.draw(gl, r);
	}

	/**
	 * 
	 * @param row
	 * @param col
	 * @param tileSize, ignored; tiles are always 32 x 32 pixels.
	 * @param bitmap
	 * @param mode, starting hit count; 0 means the shape takes no damage
	 */
	public IceShape(int row, int col, int tileSize, Bitmap bitmap, int mode) {
		this.row = row;
		this.col = col;
		
		this.tileSize = 32;
		// Edge tiles are clipped: a 100-pixel-wide bitmap at col 3 gives 100 - 96 = 4 pixels,
		// while interior tiles are 32.
		this.width = (this.col + 1) * 32 <= bitmap.getWidth() ? 32 : bitmap.getWidth() - this.col * 32;
		this.height = (this.row + 1) * 32 <= bitmap.getHeight() ? 32 : bitmap.getHeight() - this.row * 32;
		
		this.bitmap = bitmap;
		
		this.mode = mode;
		hitsLeft = mode;

		// Bounds are in whole-bitmap pixel coordinates, the same coordinates bindBuffer uses for
		// the sprite position.
		bounds = new Bounds(this.col * 32, this.row * 32, width, height);
		
		// bufferIndex starts at 0, so createBuffer fills slot 1 and bindBuffer then moves to slot
		// 1.
		createBuffer();
		bindBuffer();
	}

	public final boolean isDepleted() {
		// Damage past zero leaves hitsLeft negative, which counts as depleted too.
		return hitsLeft <= 0;
	}

	public final boolean takeDamage(int damage) {
		boolean tookDamage = false;
		// Mode 0 tiles ignore damage and leave changed false.
		boolean isNormal = mode == 0;
		if(!isNormal){
			hitsLeft -= damage;
			changed = true;			

			tookDamage = true;
		}		
		return tookDamage;
	}	
	
	public final boolean collidesWith(HitBox box){		
		return IceShapeUtils.collides(box, tileSize, row, col, bitmap);
	}
	
	public final Bounds getBounds(){
		return bounds;
	}

	public final boolean isChanged(){
		return changed;
	}
	
	public final void releaseBuffers() {
		releaseBuffer(0);
		releaseBuffer(1);
    }
	
	public final void createBuffer() {
		// Writes to the slot that bindBuffer will move to next, releasing that slot's old page
		// first; the currently bound slot stays intact and drawable meanwhile.
		int newIndex = (bufferIndex + 1) % 2;
		releaseBuffer(newIndex);
		
	    textures[newIndex] = new TexturePage(tileSize, tileSize, PageFormat.DEFAULT);	    
	    // Copies the tile's pixels as they are now, so later edits to the bitmap need another
	    // createBuffer.
	    Bitmap tileBitmap = Bitmap.createBitmap(bitmap, col * tileSize, row * tileSize, width, height);
	    BitmapSource source = new BitmapSource(tileBitmap);	    
	    regions[newIndex] = TextureFactory.create(textures[newIndex], source, 0, 0);
	    
	    GameApp.instance.getEngine().getTextureManager().load(textures[newIndex]);	   
    }
	
	public final void bindBuffer() {
		bufferIndex = (bufferIndex + 1) % 2;
				
		// If the slot is empty, the old sprite stays and changed remains true.
		if (regions[bufferIndex] != null) {				
			renderer = new Sprite(col * tileSize, row * tileSize, regions[bufferIndex], Assets.instance.getBuffer(regions[bufferIndex].getWidth(), regions[bufferIndex].getHeight()));
			renderer.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			changed = false;
		}
	}	

	/**
	 * Returns a random pixel in this tile whose alpha is not 0, or null when there is none.
	 */
	public final Point randomOpaquePoint() {
		List<Point> list = new ArrayList<Point>();
		for (int yy = 0; yy < height; yy++) {
			for (int xx = 0; xx < width; xx++) {
				int x = col * tileSize + xx;
				int y = row * tileSize + yy;
				int alpha = Color.alpha(bitmap.getPixel(x, y));
				if (alpha != 0) {					
					list.add(new Point(x, y));
				}
			}
		}

		// Points are in whole-bitmap coordinates, not offsets inside the tile.
		return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
	}
}
