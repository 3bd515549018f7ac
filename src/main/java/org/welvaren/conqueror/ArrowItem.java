package org.welvaren.conqueror;

import java.awt.Image;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * L'item flèche, qui fait apparaître des lapins depuis un terrier dans une ou plusieurs directions.
 *
 */
public class ArrowItem extends TerrierPopItem {

	/** La constante HAUT. */
	public static final int HAUT = 0x1;

	/** La constante BAS. */
	public static final int BAS = 0x2;

	/** La constante GAUCHE. */
	public static final int GAUCHE = 0x4;

	/** La constante DROITE. */
	public static final int DROITE = 0x8;

	/** La constante HORIZONTAL. */
	public static final int HORIZONTAL = 0xC;

	/** La constante VERTICAL. */
	public static final int VERTICAL = 0x3;

	/** La direction. */
	private final int direction;
	
	/** The son. */
	private Sound son;

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2447968172200218648L;
	
	/**
	 * Crée une flèche.
	 *
	 * @param img l'image
	 * @param direction la direction
	 */
	public ArrowItem(Image img, int direction) {
		super(img);
		this.direction = direction;
	}

	/* (non-Javadoc)
	 * @see org.welvaren.conqueror.TerrierPopItem#popLapins(org.welvaren.conqueror.Terrier)
	 */
	@Override
	public void popLapins(Terrier t) {
		// direction is a bit mask and each set bit spreads its own line, so VERTICAL (0x1|0x2 =
		// 0x3) fills both up and down.
		if((direction & HAUT) == HAUT) {
			popLapins(t, HAUT);
		}

		if((direction & BAS) == BAS) {
			popLapins(t, BAS);
		}

		if((direction & GAUCHE) == GAUCHE) {
			popLapins(t, GAUCHE);
		}

		if((direction & DROITE) == DROITE) {
			popLapins(t, DROITE);
		}
	}

	/**
	 * Fait apparaître des lapins dans une direction donnée, jusqu'au bord ou à un rocher.
	 *
	 * @param t le terrier
	 * @param direction la direction 
	 */
	public void popLapins(Terrier t, int direction) {
		int xEvol = 0, yEvol = 0;

		// Expects exactly one of the four single-bit constants.
		switch(direction) {
		case HAUT:
			yEvol = -1;
			break;
		case BAS:
			yEvol = 1;
			break;
		case GAUCHE:
			xEvol = -1;
			break;
		case DROITE:
			xEvol = 1;
			break;
		}

		// Sexes alternate with distance from the burrow, male at distance 1, 3, 5 and so on.
		boolean male = true;
		int x = t.getCase().getPosX() + xEvol;
		int y = t.getCase().getPosY() + yEvol;
		int lGrille = t.getCase().getGrille().getLargeur();
		int hGrille = t.getCase().getGrille().getHauteur();

		// Stops at the grid edge or at the first Rocher; other winnings do not stop the line.
		while(x >= 0 && x < lGrille && y >= 0 && y < hGrille
		&& !(t.getCase().getGrille().getCase(x, y).isWinning()
			&& t.getCase().getGrille().getCase(x, y).getWinning() instanceof Rocher)) {
			// Occupied cells are skipped but still flip the sex for the next cell.
			if(!t.getCase().getGrille().getCase(x, y).isWinning()) {
				t.getCase().getGrille().getCase(x, y).setWinning(male ? createBoy() : createGirl());
			}
			x += xEvol;
			y += yEvol;
			male = !male;
		}
	}

	
	
	/**
	 * Crée un lapin fille.
	 *
	 * @return le lapin fille créée
	 */
	private Lapin createGirl() {
		//SON
		try {
			// Math.random()*3 lies in [0,3), so random is 1 to 3 and default is never reached.
			int random = (int) (Math.random() * 3)+1;
			switch (random) {
			case 1: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_1);
			break;

			case 2: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_2);
			break;

			case 3: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_3);
			break;

			default: break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Lapin l = new Lapin(false);
		// son is a field, so if creation threw, the previously created sound is played again.
		if (son != null)
			son.play();
		return l;
	}

	/**
	 * Crée un lapin mâle.
	 *
	 * @return le lapin mâle créée
	 */
	private Lapin createBoy() {
		//SON
		try {
			int random = (int) (Math.random() * 3)+1;
			switch (random) {
			case 1: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_1);
			break;

			case 2: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_2);
			break;

			case 3: son = SoundManager.getInstance()
					.createSound(SoundManager.SPAWN_RABBIT_3);
			break;

			default: break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Lapin l = new Lapin(true);
		if (son != null)
			son.play();
		return l;
	}

	/* (non-Javadoc)
	 * @see org.welvaren.conqueror.TerrierPopItem#putOnCase(org.welvaren.conqueror.Case)
	 */
	@Override
	public void putOnCase(Case c) {
		// After the parent call, the case's winning must be a Terrier or the cast fails.
		super.putOnCase(c);
		Terrier t = (Terrier) c.getWinning();
		// Only these six masks change the burrow sprite; any other combination keeps its current
		// default animation.
		switch (direction) {
		case HAUT: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowUp()));
				   break;
		case BAS: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowDown()));
				  break;
		case VERTICAL: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowDoubleV()));
				  	   break;
		case GAUCHE: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowLeft()));
				     break;
		case DROITE: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowRight()));
				     break;
		case HORIZONTAL: t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierArrowDoubleH()));
						 break;
		}
		
		//SON
		try {
			son = SoundManager.getInstance()
					.createSound(SoundManager.DROP_ARROW);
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

	/* (non-Javadoc)
	 * @see org.welvaren.conqueror.TerrierPopItem#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// The cast relies on super.equals returning false for anything that is not an ArrowItem.
		if(super.equals(obj) && ((ArrowItem) obj).direction == direction) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.welvaren.conqueror.TerrierPopItem#hashCode()
	 */
	@Override
	public int hashCode() {
		// Directions fit in 4 bits, so the shift gives 0 and every arrow hashes to 0xA3, e.g. 0xC
		// >> 8 = 0; equal arrows still share a hash.
		return ((direction) >> 8) | 0xA3;
	}
}
