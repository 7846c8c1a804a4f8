package app.texture;

import android.graphics.Bitmap;

import app.texture2.TextureSource;

/**
 * 이미 생성된 {@link Bitmap} 객체를 {@link TextureSource} 인터페이스에 맞게 캡슐화한다.
 */
public final class BitmapSource implements TextureSource {

	/** 캡슐화 객체 */
	private final Bitmap	bitmap;

	/** 이미지 너비 */
	private final int		width;

	/** 이미지 높이 */
	private final int		height;

	/**
	 * The size is read once here, so later changes to the bitmap are not reflected.
	 */
	public BitmapSource(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	@Override
	public final int getHeight() {
		return height;
	}

	@Override
	public final int getWidth() {
		return width;
	}
	
	/**
	 * Each call returns a new ARGB_8888 immutable copy, so callers own the result.
	 */
	@Override
	public final Bitmap copyBitmap() {
		return bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	/**
	 * 비트맵을 복사한 새 객체를 만든다.
	 * 
	 * @return 복사된 이미지 객체
	 */
	@Override
	public final Object clone() {
		// A clone wraps a separate bitmap copy and does not share the original.
		return new BitmapSource(bitmap.copy(Bitmap.Config.ARGB_8888, false));
	}

	/**
	 * 오브젝트 정보 덤프용.
	 * 
	 * @return 문자열 표현
	 */
	@Override
	public final String toString() {
		return new StringBuilder().append(this.getClass().getSimpleName()).append("(").append(width)
				.append(" x ").append(height).append(")").toString();
	}
}
