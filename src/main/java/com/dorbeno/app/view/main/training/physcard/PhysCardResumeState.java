/*
 * Immutable pair of a playing flag and a long position, with the constructor taking playing first
 * and position second.
 */
package com.dorbeno.app.view.main.training.physcard;

public final class PhysCardResumeState {
	private final boolean playing;
	private final long position;

	public PhysCardResumeState(final boolean playing, final long position) {
		this.playing = playing;
		this.position = position;
	}

	public final boolean isPlaying() {
		return playing;
	}

	public final long getPosition() {
		return position;
	}
}
