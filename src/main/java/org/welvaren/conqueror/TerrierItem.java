package org.welvaren.conqueror;

import java.awt.Image;

/**
 * Item représentant des bonus pour les terriers
 */
public abstract class TerrierItem extends Item {

	private static final long serialVersionUID = 778594212202096317L;

	public TerrierItem(Image img) {
		super(img);
	}

	/**
	 * Regarde si un item peut être posé sur la case, et donc laché
	 * 
	 * @param c
	 *            la case à consulter
	 * @return true si l'item peut être posé sur la case indiquée
	 */
	@Override
	public boolean canBePutOn(Case c) {
		// Items are accepted only on a Terrier that has not popped yet.
		if (c.isWinning() && c.getWinning() instanceof Terrier
				&& !((Terrier) c.getWinning()).hasPoped())
			return true;
		return false;
	}
}
