package org.welvaren.conqueror;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.welvaren.conqueror.Sound.SoundData;

/**
 * Utilisé pour centraliser, créer et diffuser tout les sons du jeu.
 *
 * @see Sound
 * @see Sound.SoundData
 */
public class SoundManager {

	/*
	 * SoundData
	 */

	// ingame
	public static final SoundData SPAWN_RABBIT_1 = new SoundData(new File(
			"media/sons/ingame/Spawn_Rabbit_1.ogg"));
	public static final SoundData SPAWN_RABBIT_2 = new SoundData(new File(
			"media/sons/ingame/Spawn_Rabbit_2.ogg"));
	public static final SoundData SPAWN_RABBIT_3 = new SoundData(new File(
			"media/sons/ingame/Spawn_Rabbit_3.ogg"));
	public static final SoundData DROP_ARROW = new SoundData(new File(
			"media/sons/ingame/Drop_Arrow.ogg"));
	public static final SoundData BOLT = new SoundData(new File(
			"media/sons/ingame/Bolt.ogg"));
	// menu
	public static final SoundData MENU_VALID_1 = new SoundData(new File(
			"media/sons/menu/Menu_Validation_1.ogg"));
	public static final SoundData MENU_VALID_2 = new SoundData(new File(
			"media/sons/menu/Menu_Validation_2.ogg"));
	public static final SoundData MENU_VALID_3 = new SoundData(new File(
			"media/sons/menu/Menu_Validation_3.ogg"));
	public static final SoundData MENU_VALID_4 = new SoundData(new File(
			"media/sons/menu/Menu_Validation_4.ogg"));
	public static final SoundData MENU_VALID_5 = new SoundData(new File(
			"media/sons/menu/Menu_Validation_5.ogg"));
	public static final SoundData MENU_OVER_1 = new SoundData(new File(
			"media/sons/menu/Menu_Mouseover_1.ogg"));
	public static final SoundData MENU_OVER_2 = new SoundData(new File(
			"media/sons/menu/Menu_Mouseover_2.ogg"));
	public static final SoundData MENU_OVER_3 = new SoundData(new File(
			"media/sons/menu/Menu_Mouseover_3.ogg"));
	public static final SoundData MENU_OVER_4 = new SoundData(new File(
			"media/sons/menu/Menu_Mouseover_4.ogg"));
	public static final SoundData MENU_OVER_5 = new SoundData(new File(
			"media/sons/menu/Menu_Mouseover_5.ogg"));
	// ingame
	public static final SoundData DROP_FEMALE_1 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Female_1.ogg"));
	public static final SoundData DROP_FEMALE_2 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Female_2.ogg"));
	public static final SoundData DROP_FEMALE_3 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Female_3.ogg"));
	public static final SoundData DROP_FEMALE_4 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Female_4.ogg"));
	public static final SoundData DROP_FEMALE_5 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Female_5.ogg"));
	public static final SoundData DROP_MALE_1 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Male_1.ogg"));
	public static final SoundData DROP_MALE_2 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Male_2.ogg"));
	public static final SoundData DROP_MALE_3 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Male_3.ogg"));
	public static final SoundData DROP_MALE_4 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Male_4.ogg"));
	public static final SoundData DROP_MALE_5 = new SoundData(new File(
			"media/sons/ingame/Drop_Rabbit_Male_5.ogg"));
	public static final SoundData DROP_ITEM = new SoundData(new File(
			"media/sons/ingame/Item_Drop.ogg"));
	public static final SoundData HUNTER_SHOT_1 = new SoundData(new File(
			"media/sons/ingame/Hunter_Shot_1.ogg"));
	public static final SoundData HUNTER_SHOT_2 = new SoundData(new File(
			"media/sons/ingame/Hunter_Shot_2.ogg"));
	public static final SoundData HUNTER_SHOT_3 = new SoundData(new File(
			"media/sons/ingame/Hunter_Shot_3.ogg"));
	public static final SoundData ITEM_CHEST = new SoundData(new File(
			"media/sons/ingame/Item_Chest.ogg"));
	public static final SoundData DROWN_SCUBA = new SoundData(new File(
			"media/sons/ingame/Drowning_Scuba.ogg"));
	public static final SoundData DROWN = new SoundData(new File(
			"media/sons/ingame/Drowning.ogg"));
	public static final SoundData DRAG_ITEM = new SoundData(new File(
			"media/sons/ingame/Item_Drag.ogg"));
	public static final SoundData SPAWN_BURROW = new SoundData(new File(
			"media/sons/ingame/Spawn_Burrow.ogg"));
	public static final SoundData KILLER_MOVE_1 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_1.ogg"));
	public static final SoundData KILLER_MOVE_2 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_2.ogg"));
	public static final SoundData KILLER_MOVE_3 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_3.ogg"));
	public static final SoundData KILLER_MOVE_4 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_4.ogg"));
	public static final SoundData KILLER_MOVE_5 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_5.ogg"));
	public static final SoundData KILLER_MOVE_6 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_6.ogg"));
	public static final SoundData KILLER_MOVE_7 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_7.ogg"));
	public static final SoundData KILLER_MOVE_8 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_8.ogg"));
	public static final SoundData KILLER_MOVE_9 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_9.ogg"));
	public static final SoundData KILLER_MOVE_10 = new SoundData(new File(
			"media/sons/ingame/Killer_Move_10.ogg"));
	public static final SoundData KILLER_KILL = new SoundData(new File(
			"media/sons/ingame/Killer_Kill.ogg"));
	public static final SoundData SPAWN_RUGBY = new SoundData(new File(
			"media/sons/ingame/Spawn_Rabbit_Rugby.ogg"));
	public static final SoundData RUGBY_KILL_HUNTER_A = new SoundData(new File(
			"media/sons/ingame/Hunter_Rugby_A.ogg"));
	public static final SoundData RUGBY_KILL_HUNTER_B = new SoundData(new File(
			"media/sons/ingame/Hunter_Rugby_B.ogg"));
	public static final SoundData SPAWN_KILLER = new SoundData(new File(
			"media/sons/ingame/Spawn_Rabbit_Killer.ogg"));
	public static final SoundData SPAWN_SCUBA = new SoundData(new File(
			"media/sons/ingame/Burrow_Scuba.ogg"));
	public static final SoundData SPAWN_ARMOR = new SoundData(new File(
			"media/sons/ingame/Burrow_Armored.ogg"));
	public static final SoundData SNARE_KILL_ARMOR = new SoundData(new File(
			"media/sons/ingame/Snare_Boum_Armored.ogg"));
	public static final SoundData SNARE_KILL_1 = new SoundData(new File(
			"media/sons/ingame/Snare_Boum.ogg"));
	public static final SoundData SNARE_KILL_2 = new SoundData(new File(
			"media/sons/ingame/Snare_Boum_2.ogg"));
	public static final SoundData VICTORY_1 = new SoundData(new File(
			"media/sons/ingame/Victory_1.ogg"));
	public static final SoundData VICTORY_2 = new SoundData(new File(
			"media/sons/ingame/Victory_2.ogg"));
	public static final SoundData VICTORY_3 = new SoundData(new File(
			"media/sons/ingame/Victory_3.ogg"));
	// musiques
	private static final SoundData MUSIC_GAME = new SoundData(new File(
			"media/sons/musiques/Music_Game.ogg"), false);
	private static final SoundData MUSIC_GAME_AMBIANT = new SoundData(new File(
			"media/sons/ingame/Amb_Country.ogg"), false);
	private static final SoundData MUSIC_MENU = new SoundData(new File(
			"media/sons/musiques/Music_Menu.ogg"), false);

	/**
	 * The three music tracks are built once, when the single instance is created. After that they
	 * are only started and stopped, never rebuilt.
	 */
	private final Sound menu;
	private final Sound ambiant;
	private final Sound game;
	/**
	 * The mute flag is kept apart from inMenu and inGame. Muting stops playback but leaves those
	 * flags set, so unmuting knows which music to bring back.
	 */
	private boolean mute = false;
	private boolean inMenu = false;
	private boolean inGame = false;

	/**
	 * The instance is created lazily on the first getInstance call.
	 */
	private static SoundManager instance;

	private SoundManager() throws LineUnavailableException {
		menu = new Sound(MUSIC_MENU);
		ambiant = new Sound(MUSIC_GAME_AMBIANT);
		game = new Sound(MUSIC_GAME);
	}

	/**
	 * Retourne l'instance (et la crée si elle n'existe pas)
	 * 
	 * @return l'instance
	 * @throws RuntimeException
	 *             si le système ne supporte pas l'audio
	 */
	public static SoundManager getInstance() {
		// If construction fails, instance stays null, so the next call tries again.
		if (instance == null)
			try {
				instance = new SoundManager();
			} catch (LineUnavailableException e) {
				// Wraps the checked exception so that callers of getInstance need not declare it.
				throw new RuntimeException(e);
			}
		return instance;
	}

	/**
	 * Crée une <code>Sound</code>, qui peut être lancé manuellement par la
	 * suite.
	 * 
	 * @param sd
	 *            la sound data utilisé
	 * @throws UnsupportedAudioFileException
	 *             si le système ne supporte pas le format audio du fichier
	 *             utilisé
	 * @throws IOException
	 *             si le fichier est introuvable
	 * @throws LineUnavailableException
	 *             si le système ne supporte pas l'audio
	 */
	public Sound createSound(SoundData sd)
			throws UnsupportedAudioFileException, IOException,
			LineUnavailableException {
		// Returns a new Sound on every call. The manager keeps no reference to it.
		return new Sound(sd);
	}

	/**
	 * Crée une <code>Sound</code> à partir de plusieurs fichiers audio, joués
	 * à la suite. Attention à bien respecter l'ordre.
	 * 
	 * @param sd
	 *            la liste des sound data, de premier à dernier à jouer
	 * @return la sound
	 * @throws UnsupportedAudioFileException
	 *             si le système ne supporte pas le format audio du fichier
	 *             utilisé
	 * @throws IOException
	 *             si le fichier est introuvable
	 * @throws LineUnavailableException
	 *             si le système ne supporte pas l'audio
	 */
	public Sound createSound(SoundData... sd)
			throws UnsupportedAudioFileException, IOException,
			LineUnavailableException {
		// The chain is built from the end. For {A, B, C} the result is Sound(A, Sound(B,
		// Sound(C))), so A plays first. With one element the loop does not run. An empty array
		// throws ArrayIndexOutOfBoundsException here.
		Sound sound = new Sound(sd[sd.length - 1]);
		for (int i = sd.length - 2; i >= 0; i--)
			sound = new Sound(sd[i], sound);
		return sound;
	}

	/**
	 * Démarre la musique de menu, et arrête celle du jeu et le son d'ambiance
	 * si besoin
	 */
	public void startMenu() {
		// Stopping the game music first means menu and game music never play together. It also
		// clears inGame.
		stopGame();
		inMenu = true;
		menu.play();
	}

	/**
	 * Arrête la musique de menu
	 */
	public void stopMenu() {
		// Clearing inMenu keeps a later unmute from restarting the menu music.
		inMenu = false;
		menu.stop();
	}

	/**
	 * Démarre la musique et le son d'ambiance de jeu, et arrête celle de menu
	 * si besoin
	 */
	public void startGame() {
		// startGame and startMenu each clear the other's flag, so inMenu and inGame are never both
		// true.
		stopMenu();
		inGame = true;
		game.play();
		ambiant.play();
	}

	/**
	 * Arrête la musique et le son d'ambiance
	 */
	public void stopGame() {
		inGame = false;
		game.stop();
		ambiant.stop();
	}

	/**
	 * Coupe ou rétablit les musiques
	 * 
	 * @param mute
	 *            true si les sons sont à couper
	 */
	public void setMuted(boolean mute) {
		// Asking for the state already in force does nothing, so a repeated unmute does not call
		// play a second time.
		if (mute == this.mute)
			return;
		this.mute = mute;
		// Only playback stops here. inMenu and inGame stay as they were so the branch below can
		// resume the right tracks.
		if (mute) {
			menu.stop();
			game.stop();
			ambiant.stop();
		} else {
			if (inGame) {
				game.play();
				ambiant.play();
			}
			if (inMenu)
				menu.play();
		}
	}

	/**
	 * Demande si les sons sont coupés
	 * 
	 * @return true si les sons sont coupés
	 */
	public boolean isMuted() {
		return mute;
	}
}
