/*
 * Immutable pair of a playing flag and a long position, set once in the constructor and only read
 * afterwards.
 */
package com.dorbeno.app.view.main.training.physcard;

public final class PhysCardPlaybackState {
	private final long position;
	private final boolean playing;

	/**
	 * Takes playing first and position second, the reverse of the field order above.
	 */
	public PhysCardPlaybackState(final boolean playing, final long position) {
		this.position = position;
		this.playing = playing;
	}

	public final long getPosition() {
		return position;
	}

	public final boolean isPlaying() {
		return playing;
	}
}
