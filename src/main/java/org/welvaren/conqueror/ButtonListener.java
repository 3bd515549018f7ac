/*
 * Gives buttons sound feedback. The class implements both MouseListener and ActionListener.
 * Hovering plays one of five hover sounds, and validating plays one of five validation sounds.
 * Each handler picks a clip at random, gets it from the SoundManager singleton, stores it in the
 * shared son field and plays it. Exits, presses, releases and clicks do nothing.
 */
package org.welvaren.conqueror;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Joue un son aléatoire au survol et à la validation d'un bouton.
 */
public class ButtonListener implements MouseListener, ActionListener {

    /** The son. */
    private Sound son;

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Math.random() lies in [0, 1), so the cast gives 0 to 4 and the result is 1 to 5. For
        // example, 0.63 * 5 = 3.15 truncates to 3, which gives 4 and MENU_VALID_4.
        final int random = (int) (Math.random() * 5) + 1;

        // Any exception from sound creation is caught and printed here, so it never propagates out
        // of this listener.
        try {
            switch (random) {
            case 1: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_VALID_1);
                break;

            case 2: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_VALID_2);
                break;

            case 3: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_VALID_3);
                break;

            case 4: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_VALID_4);
                break;

            case 5: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_VALID_5);
                break;

            default: break;
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
        }

        // If creation threw, son still holds whatever an earlier event stored. The check therefore
        // only skips playback while no sound was ever created.
        if (son != null)
            son.play();
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(final MouseEvent e) {
        // Same 1-to-5 draw as for validation, here choosing among the five hover sounds.
        final int random = (int) (Math.random() * 5) + 1;

        try {
            switch (random) {
            case 1: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_OVER_1);
                break;

            case 2: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_OVER_2);
                break;

            case 3: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_OVER_3);
                break;

            case 4: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_OVER_4);
                break;

            case 5: son = SoundManager.getInstance()
                    .createSound(SoundManager.MENU_OVER_5);
                break;

            default: break;
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
        }

        if (son != null)
            son.play();
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(final MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
    }
}
