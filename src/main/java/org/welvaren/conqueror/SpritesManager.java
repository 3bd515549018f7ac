/*
 * Loads every picture the game draws, once, when the single instance is built, and hands the
 * pictures out through getters. Field initialisers run in textual order before the constructor
 * body, each calling charger on a PNG under media/images/. The constructor then fills the
 * per-level button arrays, whose size LevelManager reports. Still images are returned as the
 * shared objects themselves. Every Animation and Sprites getter returns the result of clone() on a
 * stored prototype, so no getter hands out the stored field. Any unreadable file aborts
 * construction with a RuntimeException.
 */
package org.welvaren.conqueror;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Centralise toutes les images, animations, le curseur et la police du jeu.
 * Les images sont lues une seule fois, à la création, depuis media/images/.
 * Une animation garde son avancement : chaque appel en rend une copie.
 */
public class SpritesManager {

	/**
	 * Les apparences d'un lapin : par défaut, et ses trois morts.
	 */
	private static final class LapinSprites implements Sprites {
		/**
		 * Prototypes for one rabbit kind: the idle animation and one death animation per cause.
		 * They leave this class only through clone().
		 */
		private final Animation defaut, collet, eau, chasseur;

		/**
		 * Stores the four animations as given; clone() uses it to assemble a copy from parts it
		 * has already cloned.
		 */
		public LapinSprites(Animation defaut, Animation collet, Animation eau, Animation chasseur) {
			this.defaut = defaut;
			this.collet = collet;
			this.eau = eau;
			this.chasseur = chasseur;
		}

		/**
		 * Derives all four file names from one base name. For "lapinBoy" it loads lapinBoy.png for
		 * the idle animation, built as a RandomStartAnimation rather than through boucle, and
		 * lapinBoyCollet.png, lapinBoyEau.png and lapinBoyChasseur.png through uneFois. The 60 and
		 * int[6] arguments are the same ones boucle and uneFois pass.
		 */
		public LapinSprites(String nom) {
			this(new RandomStartAnimation(charger(nom), 60, new int[6]), uneFois(nom + "Collet"),
					uneFois(nom + "Eau"), uneFois(nom + "Chasseur"));
		}

		@Override
		public Animation getDefaultSprite() { return defaut.clone(); }

		@Override
		public Animation getColletDeath() { return collet.clone(); }

		@Override
		public Animation getEauDeadOrAlive() { return eau.clone(); }

		@Override
		public Animation getChasseurDeath() { return chasseur.clone(); }

		/**
		 * Calls clone() on each of the four held animations before wrapping them, instead of
		 * passing the fields themselves, so the new LapinSprites is built only from fresh clone()
		 * results.
		 */
		@Override
		public Sprites clone() {
			return new LapinSprites(defaut.clone(), collet.clone(), eau.clone(), chasseur.clone());
		}
	}

	/**
	 * Set by the first getInstance call. It stays null if that construction throws, so a later
	 * call attempts the whole load again.
	 */
	private static SpritesManager instance;

	// Fonds et panneaux
	private final Image fond = charger("fond"), fondPetit = charger("fondPetit"), fondLong = charger("fondLong"),
			fondMoyen = charger("fondMoyen"), mainMenu = charger("mainMenu"), selectLevelMenu = charger("selectLevelMenu"),
			creditsMenu = charger("creditsMenu"), popup = charger("popup"), inventaire = charger("inventaire"),
			inventaireCentre = charger("inventaireCentre"), inventaireTitre = charger("inventaireTitre"),
			menuInfo = charger("menuInfo"), menuInfoTitre = charger("menuInfoTitre"), menuScore = charger("menuScore"),
			menuScoreTitre = charger("menuScoreTitre"), menuReset = charger("menuReset"),
			validCancelAction = charger("validCancelAction"), logoTGS = charger("LOGOTGS");

	// Boutons, et leur face active
	private final Image play = charger("play"), playFond = charger("playFond"), niveau = charger("niveau"),
			niveauFond = charger("niveauFond"), credits = charger("credits"), creditsFond = charger("creditsFond"),
			exit = charger("exit"), exitFond = charger("exitFond"), suivant = charger("suivant"),
			suivantActive = charger("suivantActive"), reset = charger("reset"), resetActive = charger("resetActive"),
			retourMenu = charger("retourMenu"), retourMenuActive = charger("retourMenuActive"),
			validAction = charger("validAction"), validActionActive = charger("validActionActive"),
			cancelAction = charger("cancelAction"), cancelActionActive = charger("cancelActionActive"),
			muted = charger("muted"), mutedActive = charger("mutedActive"), unmuted = charger("unmuted"),
			unmutedActive = charger("unmutedActive"), lockedLevel = charger("lockedLevel"),
			lockedActiveLevel = charger("lockedActiveLevel");

	// Boutons de chaque niveau
	private final Image[] clearLevels = new Image[LevelManager.getInstance().getNombreLevels()];
	/**
	 * Sized from clearLevels, which is why it is declared after it: field initialisers run in
	 * order, and a later one may read an earlier one. Both arrays hold nulls until the constructor
	 * body fills them.
	 */
	private final Image[] clearActiveLevels = new Image[clearLevels.length];

	// Médailles, sang et balles
	private final Image medaille = charger("medaille"), medailleLevel1 = charger("medailleLevel1"),
			medailleLevel2 = charger("medailleLevel2"), medailleLevel3 = charger("medailleLevel3"),
			blood = charger("blood"), deuxBalles = charger("deuxBalles"), uneBalle = charger("uneBalle");

	// Objets de l'inventaire
	private final Image boyInventaire = charger("boyInventaire"), girlInventaire = charger("girlInventaire"),
			cuirasse = charger("cuirasse"), scuba = charger("scuba"), maillot = charger("maillot"),
			boltInventaire = charger("boltInventaire"), arrowHaut = charger("arrowHaut"), arrowBas = charger("arrowBas"),
			arrowGauche = charger("arrowGauche"), arrowDroite = charger("arrowDroite"),
			doubleArrowHori = charger("doubleArrowHori"), doubleArrowVert = charger("doubleArrowVert");

	// Terriers garnis d'un objet, ou épuisés
	private final Image terrierDone = charger("terrierDone"), terrierArrowUp = charger("terrierArrowUp"),
			terrierArrowDown = charger("terrierArrowDown"), terrierArrowLeft = charger("terrierArrowLeft"),
			terrierArrowRight = charger("terrierArrowRight"), terrierArrowDoubleH = charger("terrierArrowDoubleH"),
			terrierArrowDoubleV = charger("terrierArrowDoubleV"), terrierCuirasse = charger("terrierCuirasse"),
			terrierScuba = charger("terrierScuba");

	// Animations en boucle : l'apparence par défaut
	private final Animation terrier = boucle("terrier"), rocher = boucle("rocher"), poison = boucle("poison"),
			collet = boucle("collet"), eau = boucle("eau"), eauMoitie = boucle("eauMoitie"), eauPlein = boucle("eauPlein"),
			coffre = boucle("coffre"), maillotAnimation = boucle("maillotAnimation"), chasseurHaut = boucle("chasseurHaut"),
			chasseurBas = boucle("chasseurBas"), chasseurGauche = boucle("chasseurGauche"),
			chasseurDroite = boucle("chasseurDroite");

	// Animations jouées une fois, attendues jusqu'à leur fin
	private final Animation nouveauTerrier = uneFois("nouveauTerrier"), coffreOuverture = uneFois("coffreOuverture"),
			killerTransform = uneFois("killerTransform"), killerKill = uneFois("killerKill"),
			killerKillKiller = uneFois("killerKillKiller"), rugbyTransform = uneFois("rugbyTransform"),
			rugbyTransform2 = uneFois("rugbyTransform2");

	// Animations jouées par-dessus la grille
	private final Animation chasseurHautTir = boucle("chasseurHautTir"), chasseurHautTir2 = boucle("chasseurHautTir2"),
			chasseurBasTir = boucle("chasseurBasTir"), chasseurBasTir2 = boucle("chasseurBasTir2"),
			chasseurGaucheTir = boucle("chasseurGaucheTir"), chasseurGaucheTir2 = boucle("chasseurGaucheTir2"),
			chasseurDroiteTir = boucle("chasseurDroiteTir"), chasseurDroiteTir2 = boucle("chasseurDroiteTir2"),
			sportHaut = boucle("sportIsDangerousHaut"), sportBas = boucle("sportIsDangerousBas"),
			sportGauche = boucle("sportIsDangerousGauche"), sportDroite = boucle("sportIsDangerousDroite"),
			rugbyUp = boucle("rugbyUp"), rugbyDown = boucle("rugbyDown"), boltAnimation = boucle("boltAnimation");

	// Les lapins
	private final Sprites defaultBoy = new LapinSprites("lapinBoy"), defaultGirl = new LapinSprites("lapinGirl"),
			cuirasseBoy = new LapinSprites("cuirasseBoy"), cuirasseGirl = new LapinSprites("cuirasseGirl"),
			scubaBoy = new LapinSprites("scubaBoy"), scubaGirl = new LapinSprites("scubaGirl"),
			lapinTueur = new LapinSprites("lapinTueur");

	// Curseur d'interdiction, et police des textes
	private final Cursor curseur = Toolkit.getDefaultToolkit().createCustomCursor(charger("curseur"), new Point(0, 0),
			"interdit");
	/**
	 * Sans-serif, bold, size 22; one Font object shared by every caller.
	 */
	private final Font font = new Font(Font.SANS_SERIF, Font.BOLD, 22);

	/**
	 * Runs after all field initialisers, so every single image and animation is already loaded
	 * here. Slot i takes the 1-based file number: with five levels, for instance, it loads
	 * niveau1.png to niveau5.png and niveauActif1.png to niveauActif5.png.
	 */
	private SpritesManager() {
		for (int i = 0; i < clearLevels.length; i++) {
			clearLevels[i] = charger("niveau" + (i + 1));
			clearActiveLevels[i] = charger("niveauActif" + (i + 1));
		}
	}

	/**
	 * Builds the manager on first use, which reads every image file at that moment; later calls
	 * return the same object.
	 */
	public static SpritesManager getInstance() {
		if (instance == null)
			instance = new SpritesManager();
		return instance;
	}

	/**
	 * Lit une image de media/images/.
	 *
	 * @param nom le nom du fichier, sans .png
	 * @return l'image
	 */
	private static BufferedImage charger(String nom) {
		// The path is relative to the process working directory. A missing or unreadable file
		// raises IOException, which is turned below into an unchecked exception carrying the base
		// name. If the file exists but no ImageIO reader recognises its format, ImageIO.read
		// returns null, and that null is returned as is.
		try {
			return ImageIO.read(new File("media/images/" + nom + ".png"));
		} catch (IOException e) {
			throw new RuntimeException(nom, e); // Impossible de continuer dans ce cas
		}
	}

	/**
	 * Takes the same file and constructor arguments as uneFois; the two differ only in the
	 * Animation class they build.
	 */
	private static Animation boucle(String nom) {
		return new StandardAnimation(charger(nom), 60, new int[6]);
	}

	private static Animation uneFois(String nom) {
		return new OneTimeWaitAnimation(charger(nom), 60, new int[6]);
	}

	/**
	 * Image getters hand out the one loaded object, not a copy, so anything a caller draws into it
	 * is seen everywhere that image is used.
	 */
	public Image getFond() { return fond; }
	public Image getFondPetit() { return fondPetit; }
	public Image getFondLong() { return fondLong; }
	public Image getFondMoyen() { return fondMoyen; }
	public Image getMainMenu() { return mainMenu; }
	public Image getSelectLevelMenu() { return selectLevelMenu; }
	public Image getCreditsMenu() { return creditsMenu; }
	public Image getPopup() { return popup; }
	public Image getInventaire() { return inventaire; }
	public Image getInventaireCentre() { return inventaireCentre; }
	public Image getInventaireTitre() { return inventaireTitre; }
	public Image getMenuInfo() { return menuInfo; }
	public Image getMenuInfoTitre() { return menuInfoTitre; }
	public Image getMenuScore() { return menuScore; }
	public Image getMenuScoreTitre() { return menuScoreTitre; }
	public Image getMenuReset() { return menuReset; }
	public Image getValidCancelAction() { return validCancelAction; }
	/**
	 * Loaded from LOGOTGS.png, the only base name here written in capitals; whether the lookup
	 * matches a differently cased file depends on the file system.
	 */
	public Image getLogoTGS() { return logoTGS; }

	public Image getPlay() { return play; }
	public Image getPlayFond() { return playFond; }
	public Image getNiveau() { return niveau; }
	public Image getNiveauFond() { return niveauFond; }
	public Image getCredits() { return credits; }
	public Image getCreditsFond() { return creditsFond; }
	public Image getExit() { return exit; }
	public Image getExitFond() { return exitFond; }
	public Image getSuivant() { return suivant; }
	public Image getSuivantActive() { return suivantActive; }
	public Image getReset() { return reset; }
	public Image getResetActive() { return resetActive; }
	public Image getRetourMenu() { return retourMenu; }
	public Image getRetourMenuActive() { return retourMenuActive; }
	public Image getValidAction() { return validAction; }
	public Image getValidActionActive() { return validActionActive; }
	public Image getCancelAction() { return cancelAction; }
	public Image getCancelActionActive() { return cancelActionActive; }
	public Image getMuted() { return muted; }
	public Image getMutedActive() { return mutedActive; }
	public Image getUnmuted() { return unmuted; }
	public Image getUnmutedActive() { return unmutedActive; }
	public Image getLockedLevel() { return lockedLevel; }
	public Image getLockedActiveLevel() { return lockedActiveLevel; }
	/**
	 * numero is 1-based: getClearLevel(1) reads slot 0, and 0 or a number above the level count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Image getClearLevel(int numero) { return clearLevels[numero - 1]; }
	public Image getClearActiveLevel(int numero) { return clearActiveLevels[numero - 1]; }

	public Image getMedaille() { return medaille; }
	public Image getMedailleLevel1() { return medailleLevel1; }
	public Image getMedailleLevel2() { return medailleLevel2; }
	public Image getMedailleLevel3() { return medailleLevel3; }
	public Image getBlood() { return blood; }
	public Image getDeuxBalles() { return deuxBalles; }
	public Image getUneBalle() { return uneBalle; }

	public Image getBoyInventaire() { return boyInventaire; }
	public Image getGirlInventaire() { return girlInventaire; }
	public Image getCuirasse() { return cuirasse; }
	public Image getScuba() { return scuba; }
	public Image getMaillot() { return maillot; }
	public Image getBoltInventaire() { return boltInventaire; }
	public Image getArrowHaut() { return arrowHaut; }
	public Image getArrowBas() { return arrowBas; }
	public Image getArrowGauche() { return arrowGauche; }
	public Image getArrowDroite() { return arrowDroite; }
	public Image getDoubleArrowHori() { return doubleArrowHori; }
	public Image getDoubleArrowVert() { return doubleArrowVert; }

	public Image getTerrierDone() { return terrierDone; }
	public Image getTerrierArrowUp() { return terrierArrowUp; }
	public Image getTerrierArrowDown() { return terrierArrowDown; }
	public Image getTerrierArrowLeft() { return terrierArrowLeft; }
	public Image getTerrierArrowRight() { return terrierArrowRight; }
	public Image getTerrierArrowDoubleH() { return terrierArrowDoubleH; }
	public Image getTerrierArrowDoubleV() { return terrierArrowDoubleV; }
	public Image getTerrierCuirasse() { return terrierCuirasse; }
	public Image getTerrierScuba() { return terrierScuba; }

	/**
	 * The cursor's click point is its top-left pixel, set by the Point(0, 0) passed when it was
	 * created.
	 */
	public Cursor getCurseur() { return curseur; }
	public Font getFont() { return font; }

	/**
	 * Animation getters return clone() of a stored prototype on every call, rather than the shared
	 * field itself.
	 */
	public Animation getTerrier() { return terrier.clone(); }
	public Animation getRocher() { return rocher.clone(); }
	public Animation getPoison() { return poison.clone(); }
	public Animation getCollet() { return collet.clone(); }
	public Animation getEau() { return eau.clone(); }
	public Animation getEauMoitie() { return eauMoitie.clone(); }
	public Animation getEauPlein() { return eauPlein.clone(); }
	public Animation getCoffre() { return coffre.clone(); }
	public Animation getMaillotAnimation() { return maillotAnimation.clone(); }
	public Animation getChasseurHaut() { return chasseurHaut.clone(); }
	public Animation getChasseurBas() { return chasseurBas.clone(); }
	public Animation getChasseurGauche() { return chasseurGauche.clone(); }
	public Animation getChasseurDroite() { return chasseurDroite.clone(); }

	public Animation getNouveauTerrier() { return nouveauTerrier.clone(); }
	public Animation getCoffreOuverture() { return coffreOuverture.clone(); }
	public Animation getKillerTransformAnimation() { return killerTransform.clone(); }
	public Animation getKillerKillAnimation() { return killerKill.clone(); }
	public Animation getKillerKillKillerAnimation() { return killerKillKiller.clone(); }
	public Animation getRugbyTransformAnimation() { return rugbyTransform.clone(); }
	public Animation getRugbyTransformAnimation2() { return rugbyTransform2.clone(); }

	/**
	 * Each direction has two shooting animations, Tir and Tir2, each loaded from its own file;
	 * this class only stores both and returns them on request.
	 */
	public Animation getChasseurHautTir() { return chasseurHautTir.clone(); }
	public Animation getChasseurHautTir2() { return chasseurHautTir2.clone(); }
	public Animation getChasseurBasTir() { return chasseurBasTir.clone(); }
	public Animation getChasseurBasTir2() { return chasseurBasTir2.clone(); }
	public Animation getChasseurGaucheTir() { return chasseurGaucheTir.clone(); }
	public Animation getChasseurGaucheTir2() { return chasseurGaucheTir2.clone(); }
	public Animation getChasseurDroiteTir() { return chasseurDroiteTir.clone(); }
	public Animation getChasseurDroiteTir2() { return chasseurDroiteTir2.clone(); }
	/**
	 * These four have no get prefix but clone like the others; they load the sportIsDangerous
	 * files, not files named after the fields.
	 */
	public Animation sportIsDangerousHaut() { return sportHaut.clone(); }
	public Animation sportIsDangerousBas() { return sportBas.clone(); }
	public Animation sportIsDangerousGauche() { return sportGauche.clone(); }
	public Animation sportIsDangerousDroite() { return sportDroite.clone(); }
	public Animation getRugbyUp() { return rugbyUp.clone(); }
	public Animation getRugbyDown() { return rugbyDown.clone(); }
	public Animation getBoltAnimation() { return boltAnimation.clone(); }

	/**
	 * Sprites getters clone a whole LapinSprites, which in turn clones its four animations.
	 * getLapinTueur is the one kind here with no boy or girl pair.
	 */
	public Sprites getDefaultBoySprites() { return defaultBoy.clone(); }
	public Sprites getDefaultGirlSprites() { return defaultGirl.clone(); }
	public Sprites getCuirasseBoySprites() { return cuirasseBoy.clone(); }
	public Sprites getCuirasseGirlSprites() { return cuirasseGirl.clone(); }
	public Sprites getScubaBoySprites() { return scubaBoy.clone(); }
	public Sprites getScubaGirlSprites() { return scubaGirl.clone(); }
	public Sprites getLapinTueur() { return lapinTueur.clone(); }
}
