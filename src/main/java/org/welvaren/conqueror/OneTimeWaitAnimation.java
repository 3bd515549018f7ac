/*
 * Uses the same fixed DefaultAnimation settings as the next-animation variant, but passes a null
 * next animation, for square or rectangular frames.
 */
package org.welvaren.conqueror;

import java.awt.image.BufferedImage;

public class OneTimeWaitAnimation extends DefaultAnimation {
	public OneTimeWaitAnimation(BufferedImage img, int size, int[] index) {
		super(img, size, index, null, true, 0, 1);
	}

	public OneTimeWaitAnimation(BufferedImage img, int width, int height, int[] index) {
		super(img, width, height, index, null, true, 0, 1);
	}
}
