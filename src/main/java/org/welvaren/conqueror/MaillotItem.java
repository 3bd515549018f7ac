package org.welvaren.conqueror;

public class MaillotItem extends Item {
	
	private static final long serialVersionUID = 2447968172200218648L;

	public MaillotItem() {
		super(SpritesManager.getInstance().getMaillot());
	}

	@Override
	public boolean canBePutOn(Case c) {
		if(c.isWinning() && (c.getWinning().canReproduceWithLapin(true) || c.getWinning().canReproduceWithLapin(false)))
			return true;
		return false;
	}

	@Override
	public void putOnCase(Case c) {
		// The winning piece is expected to be a Lapin, because canBePutOn only checks
		// canReproduceWithLapin.
		Lapin l = (Lapin) c.getWinning();
		l.startAnimation(SpritesManager.getInstance().getRugbyTransformAnimation()); // Le bunny devient un rugbyman
		
		try {
			SoundManager.getInstance().createSound(SoundManager.SPAWN_RUGBY).play();
		} catch (Exception e) {
			e.printStackTrace();
		}

		l.startAnimation(SpritesManager.getInstance().getRugbyTransformAnimation2());
		
		// lance un rugbyman sur le chasseur le plus proche
		Chasseur ch = c.getGrille().getLevel().getNearestChasseur(c.getPosX(), c.getPosY());
		if(ch != null) {
			// This gives the case's top edge in case heights from the top of the screen. A top at
			// 240 px with 60 px cases gives 4.
			int distance = c.getLocation().y + c.getParent().getLocation().y; // cote du haut de la case par rapport au haut de l'ecran
			float distCases = distance*1f/c.getHeight(); // cote du haut de la case par rapport a la hauteur d'une case
			c.setDrawWinning(false);
			try {
				SoundManager.getInstance().createSound(SoundManager.RUGBY_KILL_HUNTER_A).play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Over 12 frames the runner moves up by distCases/12 each frame, so it leaves the top
			// of the screen.
			c.getGrille().startAnimation(SpritesManager.getInstance().getRugbyUp(), c, 1.0f/12.0f, -1, 0, -distCases/12.0f, 12, 1);
			c.getGrille().clearAnimation();

			CaseChasseur cc = c.getGrille().getContainerForChasseur(ch);
			distance = cc.getLocation().y + cc.getParent().getLocation().y;
			distCases = distance*1f/c.getHeight();
			try {
				SoundManager.getInstance().createSound(SoundManager.RUGBY_KILL_HUNTER_B).play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The drop is never shorter than 5 case heights, so the falling animation always has
			// some distance to cover.
			if(distCases < 5)
				distCases = 5;
			c.getGrille().startAnimation(SpritesManager.getInstance().getRugbyDown(), cc, 1.0f/12.0f, -(int)(distCases+1), 0, (distCases-4)/3, 3, 1);
			c.getGrille().clearAnimation();
			cc.setDrawChasseur(false);

			Animation a = (ch.getBord() == Chasseur.Bord.GAUCHE ? SpritesManager.getInstance().sportIsDangerousGauche() : ch.getBord() == Chasseur.Bord.DROITE ? SpritesManager.getInstance().sportIsDangerousDroite() : ch.getBord() == Chasseur.Bord.HAUT ? SpritesManager.getInstance().sportIsDangerousHaut() : SpritesManager.getInstance().sportIsDangerousBas());
			c.getGrille().startAnimation(a, cc, 0, -5, 0, 0, a.getNbImages(), 1);
			c.getGrille().clearAnimation();
			ch.partirUnJourSansRetour(Level.currentLevel);
		}
		
		// The rabbit loses its resistances and gets back the default sprite set, girl if
		// canReproduceWithLapin(true), boy otherwise, whether or not a hunter was hit.
		l.clearResistances(); // supprime les resistances du lapin
		l.setSprites(l.canReproduceWithLapin(true) ? SpritesManager.getInstance().getDefaultGirlSprites() : SpritesManager.getInstance().getDefaultBoySprites()); // et on lui remet un sprite de lapin par defaut
		c.setDrawWinning(true);
	}
}
