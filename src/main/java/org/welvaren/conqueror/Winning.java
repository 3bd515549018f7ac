package org.welvaren.conqueror;

/**
 * Entité gagnante pour le joueur.
 */
public abstract class Winning extends Entite {

	/**
	 * Toutes les résistances d'un lapin.
	 */
	public static enum Resistance {
		/**
		 * These values are asked through isResistantTo. Terrier answers true for all of them
		 * except CHASSEUR_BLOQUE.
		 */
		COLLET, EAU, EAU_ANIM, POISON, TUEUR, CHASSEUR, CHASSEUR_BLOQUE
	}

	protected Winning(Animation animation) {
		super(animation);
	}

	/*
	 * Reproduction en Lapin
	 */
	public abstract boolean canReproduceWithLapin(boolean male);

	/*
	 * Resistances
	 */
	public abstract boolean isResistantTo(Resistance resistance);

	/*
	 * Appelé quand le winning disparaît du niveau
	 */
	public abstract void die();

	/**
	 * Appelé quand le winning apparaît dans le niveau
	 */
	public abstract void live();
}
