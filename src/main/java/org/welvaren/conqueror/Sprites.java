/*
 * Supplies an entity's default animation, three situational animations, and a clone.
 */
package org.welvaren.conqueror;

public interface Sprites extends Cloneable {
	Animation getDefaultSprite();

	Animation getColletDeath();

	Animation getEauDeadOrAlive();

	Animation getChasseurDeath();

	Sprites clone();
}
