/*
 * A trap that fires when its case holds a winner able to reproduce with a lapin, for either value
 * of the flag passed to canReproduceWithLapin. It removes itself and plays a transform animation
 * on that lapin. If the level has a nearest chasseur, it plays a flight up from the case, a fall
 * onto the chasseur's container and an animation chosen by the chasseur's edge, then sends the
 * chasseur away. Last, it resets the lapin's resistances and sprites.
 */
package org.welvaren.conqueror;

public class MaillotPiege extends Piege {
	private Sound sound;
	
	public MaillotPiege() {
		super(SpritesManager.getInstance().getMaillotAnimation());
	}
	
	@Override
	public void activerPiege() {
		// Both flag values are tested, so either kind of partner qualifies; otherwise the method
		// does nothing.
		if(getCase().isWinning() && (getCase().getWinning().canReproduceWithLapin(true) || getCase().getWinning().canReproduceWithLapin(false))) {
			Case aCase = getCase();
			Lapin lapin = (Lapin) aCase.getWinning();
			
			// aCase was captured just above and is used from here on.
			aCase.removePiege();
			lapin.startAnimation(SpritesManager.getInstance().getRugbyTransformAnimation());
			
			try {
				SoundManager.getInstance().createSound(SoundManager.SPAWN_RUGBY).play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			lapin.startAnimation(SpritesManager.getInstance().getRugbyTransformAnimation2());
			Chasseur chasseur = aCase.getGrille().getLevel().getNearestChasseur(aCase.getPosX(), aCase.getPosY());
			
			if(chasseur != null) {
				int y = aCase.getLocation().y+aCase.getParent().getLocation().y;
				// Vertical offset of the case from the grid's origin, in case heights. For
				// example, y = 300 with a case height of 60 gives 5.0.
				float nbCases = y*1.f/aCase.getHeight();
				
				// The winner is hidden while the flight sprite stands in for it, and shown again
				// at the end of the method.
				aCase.setDrawWinning(false);
				
				try {
					sound = SoundManager.getInstance().createSound(SoundManager.RUGBY_KILL_HUNTER_A);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (sound != null)
					sound.play();
				
				// The step -nbCases/12 is repeated 12 times, so it adds up to -nbCases.
				aCase.getGrille().startAnimation(SpritesManager.getInstance().getRugbyUp(), aCase, 1/12f, -1, 0, -nbCases/12, 12, 1);
				aCase.getGrille().clearAnimation();
				
				CaseChasseur caseChasseur = aCase.getGrille().getContainerForChasseur(chasseur);
				
				y = caseChasseur.getLocation().y+caseChasseur.getParent().getLocation().y;
				nbCases = y*1.f/aCase.getHeight();
				
				try {
					SoundManager.getInstance().createSound(SoundManager.RUGBY_KILL_HUNTER_B).play();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Clamped to at least 5. At 5, the call below gets -(int)(6) = -6 and a step of
				// (5-4)/3 ≈ 0.33 over 3 frames.
				if(nbCases < 5)
					nbCases = 5f;
				
				aCase.getGrille().startAnimation(SpritesManager.getInstance().getRugbyDown(), caseChasseur, 1/12f, -(int)(nbCases+1), 0, (nbCases-4)/3f, 3, 1);
				aCase.getGrille().clearAnimation();
				
				// Hides the chasseur before its departure animation replaces it.
				caseChasseur.setDrawChasseur(false);
				
				Animation animation = null;
				
				
				// The final else covers BAS and any other value of getBord.
				if(chasseur.getBord() == Chasseur.Bord.GAUCHE) {
					animation = SpritesManager.getInstance().sportIsDangerousGauche();
				} else if(chasseur.getBord() == Chasseur.Bord.DROITE) {
					animation = SpritesManager.getInstance().sportIsDangerousDroite();
				} else if(chasseur.getBord() == Chasseur.Bord.HAUT) {
					animation = SpritesManager.getInstance().sportIsDangerousHaut();
				} else {
					animation = SpritesManager.getInstance().sportIsDangerousBas();
				}
				
				aCase.getGrille().startAnimation(animation, caseChasseur, 0f, -5, 0, 0, animation.getNbImages(), 1);
				aCase.getGrille().clearAnimation();
				
				chasseur.partirUnJourSansRetour(Level.currentLevel);
			}
	
			lapin.clearResistances();
			// The same canReproduceWithLapin(true) test as above picks girl sprites; otherwise boy
			// sprites are used.
			lapin.setSprites(lapin.canReproduceWithLapin(true) ? SpritesManager.getInstance().getDefaultGirlSprites() : SpritesManager.getInstance().getDefaultBoySprites());
			aCase.setDrawWinning(true);
		}
	}

}
