/*
 * Base for traps placed on a case; each subclass decides what activerPiege does.
 */
package org.welvaren.conqueror;

public abstract class Piege extends Entite {

	protected Piege(Animation animation) {
		super(animation);
	}

	public abstract void activerPiege();
}
