package org.welvaren.conqueror;

import java.awt.Image;

/**
 * TerrierItem qui remplace l'apparition normale des lapins d'un terrier
 */
public abstract class TerrierPopItem extends TerrierItem {

	private static final long serialVersionUID = 369646337271980832L;

	public TerrierPopItem(Image img) {
		super(img);
	}

	/**
	 * The cast relies on canBePutOn having confirmed that the case holds a Terrier.
	 */
	@Override
	public void putOnCase(Case c) {
		((Terrier) c.getWinning()).setTerrierPopItem(this);
	}

	/*
	 * Fait apparaître les lapins à la place du terrier
	 */
	public abstract void popLapins(Terrier t);
}
