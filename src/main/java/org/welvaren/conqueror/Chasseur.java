/*
 * A hunter stands on one edge of the grid at a given row or column and, once per turn, shoots
 * along that line at the first case it can hit. Its sprite follows the edge it guards. tirer walks
 * the line from that edge with a per-edge iterator, plays the shot animations on the CaseChasseur
 * kept by retainCase, kills the target and spends a bullet. prepareEndTurn must be called between
 * turns to allow another shot. retainCase must be called before tirer or partirUnJourSansRetour,
 * since both use the kept case.
 */
package org.welvaren.conqueror;

import java.io.IOException;
import java.util.Iterator;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Chasseur extends Animable{
	
	/**
	 * Un chasseur est par défaut orienté vers le bas
	 */
	
	private boolean shoot = false;
	/**
	 * Bullets left. It starts at 2, and the hunter leaves the level when it reaches 0.
	 */
	private int balles;
	private final Bord bord;
	private final int position;
	private CaseChasseur caseChasseur;
	private Sound son;

	public Chasseur(Bord bord, int position){
		// Picks the standing sprite for the edge; any value other than HAUT, GAUCHE or DROITE gets
		// the downward sprite.
		super(bord == Bord.HAUT ? SpritesManager.getInstance().getChasseurHaut() : bord == Bord.GAUCHE ? SpritesManager.getInstance().getChasseurGauche() : bord == Bord.DROITE ? SpritesManager.getInstance().getChasseurDroite() : SpritesManager.getInstance().getChasseurBas());
		balles = 2;
		this.bord = bord;
		this.position = position;
	}
	
	public int getBalles(){
		
		return balles;
		
	}
	
	public void retainCase(CaseChasseur cc){
		
		caseChasseur = cc;
		
	}
	
	public void prepareEndTurn(){
		
		shoot = false;
		
	}
	
	public Bord getBord(){
		
		return bord;
		
	}
	
	public int getPosition(){
		
		return position;
		
	}
	
	/**
	 * Counts steps in from the hunter's edge plus the offset along that edge, so a case in the
	 * edge row or column is 1 away. For HAUT at position 5, case (3, 2) gives 2+1+|3-5| = 5.
	 */
	public int getDistance(Case c){
		
		switch(bord){

		// +1 pour les cases du bord

		case HAUT:
			return c.getPosY()+1+Math.abs(c.getPosX()-position);

		case BAS:
			// No +1 is needed here: with a height of 8, a case at y = 7 on the hunter's column
			// gives 8-7 = 1, the same as the top row gives for HAUT.
			return c.getGrille().getHauteur()-c.getPosY()+Math.abs(c.getPosX()-position);


		case GAUCHE:
			return c.getPosX()+1+Math.abs(c.getPosY()-position);


		case DROITE:			
			return c.getGrille().getLargeur()-c.getPosX()+Math.abs(c.getPosY()-position);
			
		default:
			throw new IllegalStateException();
		}
		
	}

	/**
	 * Does nothing if the hunter already shot this turn. Each iterator yields the cases of the
	 * column or row at position, starting at the hunter's edge and moving to the opposite edge, so
	 * the nearest target is met first.
	 */
	public void tirer(final Level l) {

		if(!shoot){
			
			Iterator<Case> iter;

			switch(bord){

			case HAUT:
				iter = new Iterator<Case>(){

					private final int x;
					private int y;
					
					{
						x = position;
						y = 0;
					}

					public boolean hasNext() {
						if(y < l.getGrille().getHauteur())
							return true;
						return false;
					}

					public Case next() {
						return l.getGrille().getCase(x, y++);
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
				break;

			case BAS:
				iter = new Iterator<Case>(){

					private final int x;
					private int y;
					
					{
						x = position;
						y = l.getGrille().getHauteur()-1;
					}

					public boolean hasNext() {
						if(y >= 0)
							return true;
						return false;
					}

					public Case next() {
						return l.getGrille().getCase(x, y--);
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
				break;

			case GAUCHE:
				iter = new Iterator<Case>(){

					private final int y;
					private int x;
					
					{
						y = position;
						x = 0;
					}

					public boolean hasNext() {
						if(x < l.getGrille().getLargeur())
							return true;
						return false;
					}

					public Case next() {
						return l.getGrille().getCase(x++, y);
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
				break;

			case DROITE:
				iter = new Iterator<Case>(){

					private final int y;
					private int x;
					
					{
						y = position;
						x = l.getGrille().getLargeur()-1;
					}

					public boolean hasNext() {
						if(x >= 0)
							return true;
						return false;
					}

					public Case next() {
						return l.getGrille().getCase(x--, y);
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
				break;
				
			default:
				throw new IllegalArgumentException();

			}

			// If the line holds no case the hunter can hit, the loop ends without spending a
			// bullet or setting shoot.
			while(iter.hasNext()){

				Case c = iter.next();
				if(c.isWinning()){
					// A CHASSEUR_BLOQUE occupant stops the shot and shields every case behind it.
					// A CHASSEUR occupant lets the bullet pass on to the next case.
					if(c.getWinning().isResistantTo(Winning.Resistance.CHASSEUR_BLOQUE))
						break;
					else if(c.getWinning().isResistantTo(Winning.Resistance.CHASSEUR))
						continue;

					// The standing sprite is hidden while the two shot animations are started on
					// the hunter's case, then it is shown again.
					caseChasseur.setDrawChasseur(false);

					Animation a = bord == Bord.BAS ? SpritesManager.getInstance().getChasseurBasTir() : bord == Bord.HAUT ? SpritesManager.getInstance().getChasseurHautTir() : bord == Bord.GAUCHE ? SpritesManager.getInstance().getChasseurGaucheTir() : SpritesManager.getInstance().getChasseurDroiteTir();
					Animation a2 = bord == Bord.BAS ? SpritesManager.getInstance().getChasseurBasTir2() : bord == Bord.HAUT	? SpritesManager.getInstance().getChasseurHautTir2() : bord == Bord.GAUCHE ? SpritesManager.getInstance().getChasseurGaucheTir2() : SpritesManager.getInstance().getChasseurDroiteTir2();

					try {
						// Math.random() is in [0, 1), so this gives 1, 2 or 3 with equal odds, one
						// for each shot sound.
						int random = (int) (Math.random() * 3) + 1;
						switch (random){
						case 1:
							son = SoundManager.getInstance().createSound(SoundManager.HUNTER_SHOT_1);
							break;
						case 2:
							son = SoundManager.getInstance().createSound(SoundManager.HUNTER_SHOT_2);
							break;
						case 3:
							son = SoundManager.getInstance().createSound(SoundManager.HUNTER_SHOT_3);
							break;
						}
					} catch (UnsupportedAudioFileException e) {
						e.printStackTrace();
					} catch (IOException e){
						e.printStackTrace();
					} catch (LineUnavailableException e) {
						e.printStackTrace();
					}
					
					c.getGrille().startAnimation(a, caseChasseur, bord == Bord.DROITE ? -1 :0, 0f, 0f, 0f, a.getNbImages(), 1);
					
					if (son != null)
						son.play();
					
					c.getGrille().startAnimation(a2, caseChasseur, bord == Bord.DROITE ? -1 : 0, 0f, 0f, 0f, a2.getNbImages(), 1);

					caseChasseur.setDrawChasseur(true);

					c.getGrille().clearAnimation();

					// The occupant must be a Lapin, or the cast throws ClassCastException. Its
					// death animation is started before it is killed.
					c.getWinning().startAnimation(((Lapin)c.getWinning()).getSprites().getChasseurDeath());
					c.killWinning();

					shoot = true;
					// A hit uses up the turn's shot and one bullet, so the second hit removes the
					// hunter from the level.
					if(--balles == 0)
						partirUnJourSansRetour(l);
					return;
				}
			}

		}
			
	}
	
	/**
	 * Takes the hunter off the level and off its kept case; retainCase must have been called
	 * first.
	 */
	public void partirUnJourSansRetour(Level l){
			
		l.removeChasseur(this);
		caseChasseur.removeChasseur();
			
	}
	
	public static enum Bord{
		
		HAUT,BAS,GAUCHE,DROITE
		
	}

}
