package org.welvaren.conqueror;

import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Utilisé pour coloniser le niveau. Fait apparaître des lapins autour de lui
 * au second appel de popLapins. Peut recevoir des TerrierItem.
 */
public class Terrier extends Winning {

	/**
	 * While willPop is false, the next popLapins call only sets it and spawns nothing.
	 */
	private boolean willPop = false;
	private TerrierTransformItem tti;
	private TerrierPopItem tpi;
	private Sound son;
	private boolean hasPoped = false;

	/**
	 * Crée un terrier avec l'animation par défaut.
	 */
	public Terrier() {
		super(SpritesManager.getInstance().getTerrier());
	}

	/**
	 * Crée un terrier avec l'animation par défaut.
	 * 
	 * @param firstTurn
	 *            si le winning est posé au premier tour, sinon le winning fera
	 *            apparaître des lapins directement
	 */
	public Terrier(boolean firstTurn) {
		// With firstTurn true, spawning needs two popLapins calls. With false, the first call
		// spawns.
		this();
		this.willPop = !firstTurn;
	}

	/*
	 * Fait apparaître les lapins autour du terrier ; le premier appel ne fait
	 * que préparer l'apparition si le terrier n'était pas encore prêt
	 */
	public void popLapins() {
		// Premier appel : le terrier fera apparaître les lapins au suivant
		if (!willPop) {
			willPop = true;
			return;
		}
		// Set before any spawning. After this, TerrierItem.canBePutOn refuses further items on
		// this terrier.
		hasPoped = true;
		Grille grille = getCase().getGrille();
		// A pop item replaces the normal spawning completely. The transform item and the
		// exhausted-burrow image are not used on this path.
		if (tpi != null) {
			tpi.popLapins(this);
			// On ajoute un LapinGirlItem et un LapinBoyItem à l'inventaire
			grille.getLevel().getInventaire().addItem(new LapinGirlItem());
			grille.getLevel().getInventaire().addItem(new LapinBoyItem());
			// On retire le terrier du niveau
			grille.getLevel().removeTerrier(this);
			return;
		}
		int x = getCase().getPosX();
		int y = getCase().getPosY();
		Lapin lapin = null;
		// Scans the 3×3 block around the terrier. It skips the centre, cells outside the grid and
		// cells that already hold a Winning, so a burrow in a corner yields at most 3 rabbits.
		for (int i = x - 1; i <= x + 1; i++) {
			for (int j = y - 1; j <= y + 1; j++) {
				if (x == i && y == j || i < 0 || j < 0
						|| i >= grille.getLargeur() || j >= grille.getHauteur()
						|| grille.getCase(i, j).isWinning())
					continue;
				// Diagonal cells (both coordinates differ) get a male, the four side cells a
				// female. For a terrier at (2,2), (1,1) gets a boy and (1,2) a girl.
				lapin = i != x && j != y ? createBoy() : createGirl();
				grille.getCase(i, j).setWinning(lapin);
			}
		}
		// Only the last rabbit placed is checked. All rabbits pass through the same tti, so a
		// single resistance sound covers the whole litter.
		if (lapin != null) {
			if (lapin.isResistantTo(Resistance.EAU)) {
				try {
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_SCUBA);
				} catch (UnsupportedAudioFileException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (LineUnavailableException e) {
					e.printStackTrace();
				}
				if (son != null)
					son.play();
			}

			if (lapin.isResistantTo(Resistance.COLLET)) {
				try {
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_ARMOR);
				} catch (UnsupportedAudioFileException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (LineUnavailableException e) {
					e.printStackTrace();
				}
				if (son != null)
					son.play();
			}
		}
		// On ajoute un LapinGirlItem et un LapinBoyItem à l'inventaire
		grille.getLevel().getInventaire().addItem(new LapinGirlItem());
		grille.getLevel().getInventaire().addItem(new LapinBoyItem());
		// On retire le terrier du niveau
		grille.getLevel().removeTerrier(this);
		// Without a transform item, the terrier switches to the exhausted-burrow image.
		if (tti == null)
			// Sans TerrierTransformItem, le terrier prend l'image de terrier
			// épuisé
			setDefaultAnimation(new SingleImageAnimation(SpritesManager
					.getInstance().getTerrierDone()));
	}

	private Lapin createGirl() {
		Lapin lapin = new Lapin(false);
		if (tti != null)
			tti.transformLapin(lapin);

		// On créé le bruitage qui va avec correspondant au lapin créé
		if (!lapin.isResistantTo(Resistance.EAU)
				&& !lapin.isResistantTo(Resistance.COLLET)) {
			try {
				// Math.random() * 3 falls in [0, 3), so the result is 1, 2 or 3.
				int random = (int) (Math.random() * 3) + 1;
				switch (random) {
				case 1:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_1);
					break;
				case 2:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_2);
					break;
				case 3:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_3);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (son != null)
				son.play();
		}

		return lapin;
	}

	private Lapin createBoy() {
		Lapin lapin = new Lapin(true);
		if (tti != null)
			tti.transformLapin(lapin);
		
		// On créé le bruitage qui va avec correspondant au lapin créé
		if (!lapin.isResistantTo(Resistance.EAU)
				&& !lapin.isResistantTo(Resistance.COLLET)) {
			try {
				int random = (int) (Math.random() * 3) + 1;
				switch (random) {
				case 1:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_1);
					break;
				case 2:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_2);
					break;
				case 3:
					son = SoundManager.getInstance().createSound(
							SoundManager.SPAWN_RABBIT_3);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (son != null)
				son.play();
		}
		
		return lapin;
	}

	@Override
	public boolean canReproduceWithLapin(boolean male) {
		return false;
	}

	@Override
	public boolean isResistantTo(Resistance resistance) {
		// A terrier resists everything except CHASSEUR_BLOQUE.
		if (resistance != Resistance.CHASSEUR_BLOQUE)
			return true;
		return false;
	}

	@Override
	public void live() {
		// live adds the terrier to the level. Both die and popLapins remove it.
		getCase().getGrille().getLevel().addTerrier(this);
	}

	@Override
	public void die() {
		getCase().getGrille().getLevel().removeTerrier(this);
	}

	/*
	 * TerrierItems
	 */

	public void setTerrierTransformItem(TerrierTransformItem tti) {
		this.tti = tti;
	}

	public void setTerrierPopItem(TerrierPopItem tpi) {
		this.tpi = tpi;
	}

	public boolean hasPoped() {
		return hasPoped;
	}
}
