package org.welvaren.conqueror;

/**
 * Écouteur prévenu lorsqu'un niveau est gagné.
 */
public interface WinListener {

	/**
	 * Appelé lorsque le niveau est gagné.
	 * 
	 * @param level
	 *            le niveau gagné
	 */
	public boolean allYourBaseAreBelongToUs(Level level);
}
