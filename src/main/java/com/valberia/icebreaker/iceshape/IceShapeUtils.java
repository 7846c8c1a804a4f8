package com.valberia.icebreaker.iceshape;

import android.graphics.Bitmap;

import geometry.HitBox;

public class IceShapeUtils{
	
	static{
		// Loaded when the class is first used; every native method below needs this library.
		System.loadLibrary("icebreaker");
	}		
	
	private static native int addBombAreaToShape(int x, int y, int rad, Bitmap bombMask, Bitmap shapeMask, int[] shapesToBeKilled, int shapeRows, int shapeColumns);
	
	private static native int initShapeMaskBitmap(int threshold, Bitmap bitmap, int[] shapeMasking, int tileSize, int offsetX);
	
	private static native int mergeShapeBitmaps(Bitmap colored, Bitmap colorless, Bitmap picture);
	
	private static native int pixelCollisionTest(float minX, float minY, float maxX, int tileSize, int row, int col, Bitmap bitmap);
	
	/**
	 * Shapes must be a non-empty rectangular grid; the result array is flattened row-major, one
	 * slot per shape.
	 */
	public static final int applyBombArea(int x, int y, int rad, Bitmap bombMask, Bitmap shapeMask, IceShape[][] shapes){
		int shapeRows = shapes.length;
		int shapeColumns = shapes[0].length;
		
		int[] shapesToBeKilled = new int[shapeRows * shapeColumns];

		int killedShapeCount = addBombAreaToShape(x, y, rad, bombMask, shapeMask, shapesToBeKilled, shapeRows, shapeColumns);
		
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
		return killedShapeCount;
	}
	
	/**
	 * Fills shapeMasking in place and returns the native count.
	 */
	public static final int initShapeMask(int threshold, Bitmap bitmap, int tileSize, int offsetX, int[] shapeMasking){
		int blankCount = 0;
		blankCount = initShapeMaskBitmap(threshold, bitmap, shapeMasking, tileSize, offsetX);
		return blankCount;	
	}
	
	/**
	 * @return true if the native merge reports a positive result.
	 */
	public static final boolean mergeShapes(Bitmap colored, Bitmap colorless, Bitmap picture){
		boolean hasGreyPixel = false;
		hasGreyPixel = mergeShapeBitmaps(colored, colorless, picture) > 0;
		return hasGreyPixel;
	}
	
	/**
	 * Only the box's minX, minY and maxX go to the native test; maxY is not passed.
	 */
	public static final boolean collides(HitBox box, int tileSize, int row, int col, Bitmap bitmap){
		return pixelCollisionTest(box.minX, box.minY, box.maxX, tileSize, row, col, bitmap) > 0;
	}
	
}
