package org.welvaren.conqueror;

import java.awt.Image;

/**
 * Driven by Animable: update returns true once finished, then nextAnimation replaces it, where
 * null means back to the default; shouldWait makes startAnimation block until then.
 */
public interface Animation extends Cloneable {

  /**
   * Retourne l'image courante de l'animation
   * @return image courante de l'animation
   */
	public abstract Image getImage();

  /**
   * Met a jour l'animation
   * @param elapsedTime temps écoulé
   * @return vrai si l'animation à terminé
   */
	public abstract boolean update(int elapsedTime);

  /**
   * Clone l'animation
   * @return le clone de l'animation
   */
	public abstract Animation clone();

  /**
   * Retourne l'animation suivant l'actuelle
   * @return Animation suivante, peut être null
   */
	public abstract Animation nextAnimation();

  /**
   * Si vrai, le démarrage de l'animation bloque jusqu'à sa fin
   * @return l'animation doit être attendue
   */
	public abstract boolean shouldWait();

  /**
   * Si vrai l'animation ne se termine pas
   * @return l'animation ne se termine pas
   */
	public abstract boolean isInfinite();

  /**
   * Retourne le nombre d'images de l'animation
   * @return nombre d'images de l'animation
   */
	public abstract int getNbImages();
}
