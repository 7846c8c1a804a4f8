package com.valberia.icebreaker.iceshape;

import android.graphics.Bitmap;

import geometry.HitBox;

/**
 * Pixel rules of the ice. The four private passes are Java stand-ins for the methods of a
 * native library that is not part of this project.
 */
public class IceShapeUtils{
	
	/**
	 * Tiles are always 32 x 32 pixels (see IceShape); the bomb pass maps pixels onto this grid.
	 */
	private static final int TILE = 32;
	
	/**
	 * Clears the ice under the bomb mask, centred on (x, y) with half size rad: every mask pixel
	 * with alpha above 0 makes the ice pixel under it transparent. Each cleared ice pixel adds 1 to
	 * the slot of its 32-pixel tile. Returns the number of ice pixels cleared.
	 */
	private static int addBombAreaToShape(int x, int y, int rad, Bitmap bombMask, Bitmap shapeMask, int[] shapesToBeKilled, int shapeRows, int shapeColumns){
		int maskWidth = bombMask.getWidth();
		int maskHeight = bombMask.getHeight();
		int left = x - rad;
		int top = y - rad;
		// Clip the mask's square to the shape bitmap.
		int x0 = Math.max(0, left);
		int y0 = Math.max(0, top);
		int x1 = Math.min(shapeMask.getWidth(), left + maskWidth);
		int y1 = Math.min(shapeMask.getHeight(), top + maskHeight);
		if(x1 <= x0 || y1 <= y0){
			return 0;
		}
		int w = x1 - x0;
		int h = y1 - y0;
		int[] mask = new int[w * h];
		int[] ice = new int[w * h];
		bombMask.getPixels(mask, 0, w, x0 - left, y0 - top, w, h);
		shapeMask.getPixels(ice, 0, w, x0, y0, w, h);
		int killed = 0;
		for(int j = 0; j < h; j++){
			for(int i = 0; i < w; i++){
				int k = j * w + i;
				if((mask[k] >>> 24) > 0 && (ice[k] >>> 24) > 0){
					ice[k] = 0;
					killed++;
					int row = (y0 + j) / TILE;
					int col = (x0 + i) / TILE;
					if(row < shapeRows && col < shapeColumns){
						shapesToBeKilled[row * shapeColumns + col]++;
					}
				}
			}
		}
		if(killed > 0){
			shapeMask.setPixels(ice, 0, w, x0, y0, w, h);
		}
		return killed;
	}
	
	/**
	 * Counts, per tile of the grid that starts offsetX pixels in, the pixels whose alpha is above
	 * threshold; shapeMasking is flattened row-major, one slot per tile. Returns the number of
	 * tiles without such a pixel.
	 */
	private static int initShapeMaskBitmap(int threshold, Bitmap bitmap, int[] shapeMasking, int tileSize, int offsetX){
		int width = bitmap.getWidth() - offsetX;
		int height = bitmap.getHeight();
		if(width <= 0 || height <= 0){
			return 0;
		}
		int columns = (width + tileSize - 1) / tileSize;
		int rows = (height + tileSize - 1) / tileSize;
		int slots = Math.min(rows * columns, shapeMasking.length);
		for(int i = 0; i < slots; i++){
			shapeMasking[i] = 0;
		}
		int[] line = new int[width];
		for(int y = 0; y < height; y++){
			bitmap.getPixels(line, 0, width, offsetX, y, width, 1);
			for(int x = 0; x < width; x++){
				if((line[x] >>> 24) > threshold){
					int k = (y / tileSize) * columns + x / tileSize;
					if(k < slots){
						shapeMasking[k]++;
					}
				}
			}
		}
		int blankCount = 0;
		for(int i = 0; i < slots; i++){
			if(shapeMasking[i] == 0){
				blankCount++;
			}
		}
		return blankCount;
	}
	
	/**
	 * Writes into colored the colours of colorless with the alpha taken from the grey level of
	 * picture (white is solid ice, black is none; the mask's own alpha scales it). Returns the
	 * number of pixels left with some alpha.
	 */
	private static int mergeShapeBitmaps(Bitmap colored, Bitmap colorless, Bitmap picture){
		int width = Math.min(colored.getWidth(), Math.min(colorless.getWidth(), picture.getWidth()));
		int height = Math.min(colored.getHeight(), Math.min(colorless.getHeight(), picture.getHeight()));
		int[] color = new int[width];
		int[] mask = new int[width];
		int count = 0;
		for(int y = 0; y < height; y++){
			colorless.getPixels(color, 0, width, 0, y, width, 1);
			picture.getPixels(mask, 0, width, 0, y, width, 1);
			for(int x = 0; x < width; x++){
				int m = mask[x];
				int grey = (((m >> 16) & 0xff) + ((m >> 8) & 0xff) + (m & 0xff)) / 3;
				int alpha = grey * (m >>> 24) / 255;
				color[x] = (alpha << 24) | (color[x] & 0x00ffffff);
				if(alpha > 0){
					count++;
				}
			}
			colored.setPixels(color, 0, width, 0, y, width, 1);
		}
		return count;
	}
	
	/**
	 * Tests the circle inscribed in the box (its diameter is maxX - minX, its top is minY) against
	 * the pixels of tile (row, col); returns how many pixels inside both have alpha above 0.
	 */
	private static int pixelCollisionTest(float minX, float minY, float maxX, int tileSize, int row, int col, Bitmap bitmap){
		float radius = (maxX - minX) / 2.0f;
		float cx = minX + radius;
		float cy = minY + radius;
		int x0 = Math.max(col * tileSize, (int) Math.floor(cx - radius));
		int y0 = Math.max(row * tileSize, (int) Math.floor(cy - radius));
		int x1 = Math.min(Math.min((col + 1) * tileSize, bitmap.getWidth()), (int) Math.ceil(cx + radius));
		int y1 = Math.min(Math.min((row + 1) * tileSize, bitmap.getHeight()), (int) Math.ceil(cy + radius));
		if(x1 <= x0 || y1 <= y0){
			return 0;
		}
		int w = x1 - x0;
		int[] line = new int[w];
		int count = 0;
		for(int y = y0; y < y1; y++){
			bitmap.getPixels(line, 0, w, x0, y, w, 1);
			for(int x = x0; x < x1; x++){
				float dx = x + 0.5f - cx;
				float dy = y + 0.5f - cy;
				if(dx * dx + dy * dy <= radius * radius && (line[x - x0] >>> 24) > 0){
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Shapes must be a non-empty rectangular grid; the result array is flattened row-major, one
	 * slot per shape.
	 */
	public static final int applyBombArea(int x, int y, int rad, Bitmap bombMask, Bitmap shapeMask, IceShape[][] shapes){
		int shapeRows = shapes.length;
		int shapeColumns = shapes[0].length;
		
		int[] shapesToBeKilled = new int[shapeRows * shapeColumns];

		int killedPixelCount = addBombAreaToShape(x, y, rad, bombMask, shapeMask, shapesToBeKilled, shapeRows, shapeColumns);
		
		// Each positive slot is a damage amount for that shape; index 7 with 3 columns means row
		// 2, column 1.
		for(int i = 0; i < shapesToBeKilled.length; i++){
			int row = i / shapeColumns;
			int col = i % shapeColumns;
			if(shapesToBeKilled[i] > 0){
				shapes[row][col].takeDamage(shapesToBeKilled[i]);
			}				
		}
								
		// Returns the native count rather than a count of the damage loop above.
		return killedPixelCount;
	}
	
	/**
	 * Fills shapeMasking in place and returns the native count.
	 */
	public static final int initShapeMask(int threshold, Bitmap bitmap, int tileSize, int offsetX, int[] shapeMasking){
		return initShapeMaskBitmap(threshold, bitmap, shapeMasking, tileSize, offsetX);
	}
	
	/**
	 * @return true if the native merge reports a positive result.
	 */
	public static final boolean mergeShapes(Bitmap colored, Bitmap colorless, Bitmap picture){
		return mergeShapeBitmaps(colored, colorless, picture) > 0;
	}
	
	/**
	 * Only the box's minX, minY and maxX go to the native test; maxY is not passed.
	 */
	public static final boolean collides(HitBox box, int tileSize, int row, int col, Bitmap bitmap){
		return pixelCollisionTest(box.minX, box.minY, box.maxX, tileSize, row, col, bitmap) > 0;
	}
	
}
