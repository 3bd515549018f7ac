package org.welvaren.conqueror;

import java.awt.Image;

/**
 * Shows a default animation until another is started; when that one finishes, nextAnimation()
 * takes over, and null falls back to the default.
 */
public abstract class Animable {

    /** Animation par défaut */
    private Animation def = null;
    /** Lock d'attente */
    private Object lock = new Object();
    /** Animation en cours */
    private Animation current = null;

    public Animable(final Animation def) {
        this.def = def;
    }

    /**
     * Retourne l'image a affiche
     * @return l'image en cours
     */
    public Image getImage() {
        // Read once into a local so a switch to null on the other thread between the test and the
        // call cannot reach a null.
        final Animation a = current;
        // def must be non-null whenever nothing is playing.
        return (a != null ? a.getImage() : def.getImage());
    }

    public void updateAnimations(final int elapsed) {
        // Si animation en cours
        if (current != null) {
            if (current.update(elapsed)) {
                if (current.shouldWait()) {
                    // The next animation is installed before the lock is released, so the woken
                    // starter already sees it.
                    synchronized (lock) {
                        lock.notify();
                        final Animation old = current;
                        current = old.nextAnimation();
                    }
                } else {
                    current = current.nextAnimation();
                }
            }
        } else {
            // The default animation only advances while nothing else plays.
            def.update(elapsed);
        }
    }

    /**
     * Definir l'animation par defaut
     *
     * @param a
     *            l'animation par defaut
     */
    public void setDefaultAnimation(final Animation a) {
        def = a;
    }

    /**
     * Demarre une nouvelle animation
     *
     * @param a
     *            l'animation a demarrer
     */
    public void startAnimation(final Animation a) {
        // Si l'animation doit bloquer
        if (a.shouldWait()) {
            // current is set under the lock, so updateAnimations cannot notify before wait()
            // starts and the wake-up is never lost.
            synchronized (lock) {
                current = a;
                try {
                    // Blocks the caller until updateAnimations, run from another thread, sees this
                    // animation finish.
                    lock.wait();
                } catch (final InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            current = a;
        }
    }

    /**
     * Retourne l'animation courante, ou celle par defaut
     *
     * @return l'animation courante
     */
    public Animation getCurrentAnimation() {
        return current != null ? current : def;
    }
}
