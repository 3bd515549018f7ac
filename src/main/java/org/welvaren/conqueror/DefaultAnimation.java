/*
 * A frame animation cut from a horizontal sprite strip. Frames are equal-width slices, index lists
 * which slice to show at each step, and update advances one step per call while counting completed
 * cycles. next names the animation to follow, handed out as a fresh clone.
 */
package org.welvaren.conqueror;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class DefaultAnimation implements Animation, Cloneable {

	private final BufferedImage[] subImages;
	private final int[] index;
	protected int indexAct;
	protected final int nbImg;
	protected final Animation next;
	protected final boolean wait;
	private int cycles;
	private final boolean infinite;

	public DefaultAnimation(final BufferedImage img, final int size, final int[] index, Animation next, boolean wait, int start, int cycles) {
		this(img, size, size, index, next, wait, start, cycles);
	}

	public DefaultAnimation(final BufferedImage img, final int width, final int height, final int[] index, Animation next, boolean wait, int start, int cycles){

		// Slices run left to right, and pixels past the last whole slice are dropped, so a
		// 100-wide strip with width 32 gives 3 slices.
		final int count=img.getWidth()/width;
		subImages=new BufferedImage[count];
		for(int i=0;i<count;i++)
			subImages[i]=img.getSubimage(i*width, 0, width, height);

		nbImg = index.length;
		this.index=index.clone();
		indexAct=start;
		this.next=next;
		this.wait = wait;
		this.cycles=cycles;
		// A cycle count of zero or less means the animation never reports completion.
		infinite = cycles <= 0;
	}

	public Image getImage() {
		return subImages[index[indexAct]];
	}

	public boolean update(final int elapsed) {
		indexAct = (indexAct+1)%index.length;
		// Returns true only on the wrap to step 0 that ends the last cycle. With 3 steps and
		// cycles 2, the sixth call returns true.
		return (indexAct == 0 && cycles > 0 && --cycles == 0);
	}

	public Animation clone() {
		try {
			// Object.clone is shallow, so the copy shares the slice and index arrays but gets its
			// own step and cycle counters.
			return (Animation)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public Animation nextAnimation() {
		return next==null?null:next.clone();
	}

	public boolean shouldWait() {
		return wait;
	}

	@Override
	public boolean isInfinite() {
		return infinite;
	}

	@Override
	public int getNbImages() {
		return index.length;
	}

}
