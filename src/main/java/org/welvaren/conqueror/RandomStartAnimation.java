/*
 * A frame animation that begins on a random frame, so copies don't all show the same image in
 * step.
 */
package org.welvaren.conqueror;

import java.awt.image.BufferedImage;
import java.util.Random;

public class RandomStartAnimation extends DefaultAnimation {
	private static ThreadLocal<Random> tlr = new ThreadLocal<Random>() {
		@Override
		protected Random initialValue() {
			return new Random();
		}
	};

	public RandomStartAnimation(BufferedImage img, int size, int[] index) {
		// index must be non-empty, because nextInt(0) throws IllegalArgumentException.
		super(img, size, index, null, false, tlr.get().nextInt(index.length), 0);
	}
	
	@Override
	public Animation clone() {
		RandomStartAnimation animation = (RandomStartAnimation) super.clone();
		// A clone also gets a fresh random starting frame instead of copying the original's.
		animation.indexAct = tlr.get().nextInt(animation.nbImg);
		return animation;
	}
	
	
}
