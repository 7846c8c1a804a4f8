package app.texture;

import codec.StreamDecoder;

import java.io.InputStream;

/**
 * {@link app.texture2.StreamFilter} 구현 클래스. {@link InputStream} 의 스트림을 디코딩한다.
 */
final class StreamFilter implements app.texture2.StreamFilter {

	/** 텍스처 라이브러리 */
	private TextureLibrary	library	= null;

	/**
	 * 생성자
	 * 
	 * @param library 사용할 텍스처 라이브러리
	 */
	StreamFilter(TextureLibrary library) {
		this.library = library;
	}

	/**
	 * 입력 스트림을 디코딩하는 스트림을 돌려준다.
	 * 
	 * @param input 입력 스트림
	 * @return 출력 스트림
	 */
	@Override
	public final InputStream filter(InputStream input) {
		return StreamDecoder.decode(input);
	}
}
