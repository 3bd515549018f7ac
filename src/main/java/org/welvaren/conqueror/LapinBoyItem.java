/*
 * Male rabbit item. Dropped on an empty case, it places a new male Lapin. Dropped on an occupant
 * that can breed with a male, it replaces that occupant with a new Terrier.
 */
package org.welvaren.conqueror;

import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * An {@link Item} that can be used to create {@link Terrier}s or male
 * {@link Lapin}s.
 */
public class LapinBoyItem extends Item {

    private static final long serialVersionUID = 2562811152869346897L;
    private Sound son;

    public LapinBoyItem() {
        super(SpritesManager.getInstance().getBoyInventaire());
    }

    @Override
    public boolean canBePutOn(Case c) {
        // An empty case always accepts the item. An occupied case accepts it only when its
        // occupant answers true for a male, so a male Lapin or any LapinTueur refuses it.
        return (c.isWinning() ? c.getWinning().canReproduceWithLapin(true) : true);
    }

    @Override
    public void putOnCase(Case c) {
        if (c.isWinning()) {
            Terrier t = new Terrier();
            c.setWinning(t);
            try {
                son = SoundManager.getInstance().createSound(SoundManager.SPAWN_BURROW);
            } catch (UnsupportedAudioFileException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (LineUnavailableException e) {
                e.printStackTrace();
            }
            // If creating the sound fails on first use, son is still null and the burrow appears
            // silently.
            if (son != null)
                son.play();
            t.startAnimation(SpritesManager.getInstance().getNouveauTerrier());
        } else {
            c.setWinning(new Lapin(true));
        }

        c.repaint();
    }

}
