package org.welvaren.conqueror;

import java.lang.reflect.Proxy;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Aide des tests : une carte son déjà prise, dont les lignes refusent de
 * s'ouvrir. Elle ne sert que le temps qu'un test l'occupe.
 */
public class CarteSonOccupee extends MixerProvider {

	/**
	 * Declared as an anonymous subclass because the Mixer.Info constructor is protected.
	 */
	private static final Mixer.Info INFO = new Mixer.Info("occupee", "tests", "carte son occupee", "1") {
	};
	private static volatile boolean occupee;

	/** Les sons créés ensuite trouvent, ou non, la carte son prise */
	static void occuper(boolean occupee) {
		// SoundManager is built before the property changes, so the music clips come from the real
		// sound card. Only sounds created afterwards go through this provider.
		SoundManager.getInstance(); // les musiques ont déjà leur ligne
		CarteSonOccupee.occupee = occupee;
		// The javax.sound.sampled.Clip property names the provider AudioSystem uses to look up the
		// default Clip.
		if (occupee)
			System.setProperty(Clip.class.getName(), CarteSonOccupee.class.getName());
		else
			System.clearProperty(Clip.class.getName());
	}

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		Object ligne = Proxy.newProxyInstance(Clip.class.getClassLoader(), new Class<?>[] {Clip.class}, (p, m, args) -> {
			if (m.getName().equals("open"))
				throw new LineUnavailableException("carte son occupee");
			return null;
		});
		// isLineSupported returns the flag, so once the card is freed again this mixer refuses
		// every line.
		return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class<?>[] {Mixer.class},
				(p, m, args) -> m.getName().equals("isLineSupported") ? occupee
						: m.getName().equals("getLine") ? ligne : m.getName().equals("getMixerInfo") ? INFO : null);
	}
}
