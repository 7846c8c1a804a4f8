/*
 * Carries one picture through loading: its name and layout are declared first, its source is
 * attached during load, and its packed region and shared vertex buffer are filled in afterwards.
 */
package app.texture;

import app.texture2.TextureSource;
import app.region.TextureRegion;
import app.mesh.Font;

import java.util.Comparator;

/**
 * 리소스로 텍스처를 생성하기 위해 사용하는 엔트리
 */
public final class PictureEntry {

	/**
	 * Sorts widest first, then tallest, so large pictures are packed before small ones.
	 */
	public static final Comparator	SIZE_ORDER				= new SizeComparator();

	public TextureSource				source					= null;

	public TextureRegion			region					= null;

	public Font				buffer					= null;

	/**
	 * Stored by the constructor but not read anywhere here.
	 */
	private int						index;

	/** 0: 단일 영역, 1: 타일 영역 */
	public final int				type;

	public final String				name;

	public final int				cols;

	public final int				rows;

	public PictureEntry(int index, int type, String name, int cols, int rows) {
		this.index = index;
		this.type = type;
		this.name = name;
		this.cols = cols;
		this.rows = rows;
	}
}
