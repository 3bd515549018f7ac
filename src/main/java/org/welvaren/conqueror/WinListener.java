package org.welvaren.conqueror;

/**
 * Règle qui dit si un niveau est gagné.
 */
public interface WinListener {

	/**
	 * Appelé à chaque fin de tour.
	 * 
	 * @param level
	 *            le niveau en cours
	 * @return true si le niveau est gagné
	 */
	public boolean allYourBaseAreBelongToUs(Level level);
}
