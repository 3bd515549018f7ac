/*
 * A DefaultAnimation with its extra constructor arguments fixed to null, false, 0, 0.
 */
package org.welvaren.conqueror;

import java.awt.image.BufferedImage;

public class StandardAnimation extends DefaultAnimation {

	public StandardAnimation(BufferedImage img, int size, int[] index) {
		super(img, size, index, null, false, 0, 0);
	}

	@Override
	public Animation clone() {
		DefaultAnimation animation = (DefaultAnimation) super.clone();
		// The copy restarts at indexAct 0 instead of the original's current position.
		animation.indexAct = 0;
		return animation;
	}

}
