package com.valberia.icebreaker;

import codec.StreamCodec;

import java.io.InputStream;

import streams.StreamFilter;

/**
 * Wraps every resource stream read by the region factory in the codec.
 */
final class StreamTransformer implements StreamFilter {

	private GameApp app;
	
	StreamTransformer(GameApp app) {
		this.app = app;
	}
	
	@Override
	public final InputStream filter(InputStream inputStream) {			
		return StreamCodec.wrap(inputStream);
	}
}
