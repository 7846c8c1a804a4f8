/*
 * Stream filter that GameApp registers with TextureFactory; filter returns the input stream
 * wrapped by StreamDecoder.wrap.
 */
package com.valberia.icebreaker;

import codec.StreamDecoder;

import java.io.InputStream;

import app.texture2.StreamFilter;

final class StreamTransformer implements StreamFilter {

	private GameApp app;
	
	StreamTransformer(GameApp app) {
		this.app = app;
	}
	
	@Override
	public final InputStream filter(InputStream inputStream) {			
		return StreamDecoder.wrap(inputStream);
	}
}
