/*
 * A DefaultAnimation subclass that fixes the trailing settings to true, 0 and 1 and hands over to
 * the given next animation.
 */
package org.welvaren.conqueror;

import java.awt.image.BufferedImage;

public class OneTimeWaitAndNextAnimation extends DefaultAnimation {
	public OneTimeWaitAndNextAnimation(BufferedImage img, int size, int[] index, Animation next) {
		super(img, size, index, next, true, 0, 1);
	}

	public OneTimeWaitAndNextAnimation(BufferedImage img, int width, int height, int[] index, Animation next) {
		super(img, width, height, index, next, true, 0, 1);
	}
}
