/*
 * An animation that always shows one fixed image and never advances, waits or ends.
 */
package org.welvaren.conqueror;

import java.awt.Image;

public class SingleImageAnimation implements Animation {
	private final Image img;
	
	public SingleImageAnimation(Image img) {
		this.img = img;
	}

	@Override
	public Image getImage() {
		return img;
	}

	@Override
	public boolean update(int time) { return false; }

	@Override
	public Animation clone() {
		return this;
	}

	@Override
	public Animation nextAnimation() {
		return null;
	}

	@Override
	public boolean shouldWait() {
		return false;
	}

	@Override
	public boolean isInfinite() {
		return true;
	}

	@Override
	public int getNbImages() {
		return 1;
	}
}
