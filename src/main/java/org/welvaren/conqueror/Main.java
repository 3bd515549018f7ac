package org.welvaren.conqueror;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFrame;

/**
 * Entry point. It also owns the global cheat flag and the listeners told when it flips.
 */
public class Main {
    private static boolean cheatEnabled = false;
    /**
     * Listeners run in order while this list is iterated. Adding or removing one from inside
     * onCheat throws ConcurrentModificationException.
     */
    private static final List<CheatListener> cheatListeners = new LinkedList<>();

    public static boolean isCheatEnabled() {
        return cheatEnabled;
    }

    /**
     * Ajoute un écouteur prévenu à chaque saisie du cheat code.
     *
     * @param listener Un écouteur implémentant {@link CheatListener}
     */
    public static void addCheatListener(CheatListener listener) {
        cheatListeners.add(listener);
    }

    /**
     * Retire l'écouteur spécifié.
     *
     * @param listener Un écouteur implémentant {@link CheatListener}
     */
    public static void removeCheatListener(CheatListener listener) {
        cheatListeners.remove(listener);
    }

    /**
     * Le point d'entré du programme.
     *
     * @param args Les arguments de la ligne de commande
     * @throws UnsupportedAudioFileException
     * @throws IOException
     * @throws LineUnavailableException
     */
    public static void main(String[] args) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        // Config de la fenetre
        Fenetre.getInstance().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Fenetre.getInstance().setTitle("Welvaren Conqueror");
        // setSize after pack overrides the packed size, so the window is always 1024x768.
        Fenetre.getInstance().pack();
        Fenetre.getInstance().setSize(1024, 768);
        Fenetre.getInstance().setLocationRelativeTo(null);
        Fenetre.getInstance().setResizable(false);

        JImageBackground p = new JImageBackground(ImageIO.read(new File("media/images/LOGOTGS.png")));

        p.setBackground(Color.black);
        Fenetre.getInstance().add(p, BorderLayout.CENTER);
        Fenetre.getInstance().setVisible(true);

        Fenetre.getInstance().setIconImages(Arrays.asList(ImageIO.read(new File("media/images/64.png")),
                ImageIO.read(new File("media/images/32.png")),
                ImageIO.read(new File("media/images/16.png"))));

        // Utilisé pour l'écran de chargement, on définit une durée minimale
        long mainTime = System.currentTimeMillis();

        // Loading happens while the splash is shown and counts toward the 2-second minimum.
        SpritesManager.getInstance(); // On charge les images en mémoire en amont
        SoundManager.getInstance(); // On charge les sons en mémoire en amont

        // Détection du cheat code, quel que soit le composant qui a le focus
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {

            private final int cheatCode[] = {KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_B, KeyEvent.VK_A};
            private int sequenceCount = 0;
            // Counts presses since the last release. Auto-repeat sends several presses, which sets
            // the sequence to -1, and the next release resets it to 0.
            private int stateCount = 0;

            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    // Une touche maintenue enfoncée interrompt la séquence
                    if (stateCount++ > 0) {
                        sequenceCount = -1;
                    }
                } else if (e.getID() == KeyEvent.KEY_RELEASED) {
                    stateCount = 0;
                    if (sequenceCount < 0) {
                        sequenceCount = 0;
                    } else if (cheatCode[sequenceCount] == e.getKeyCode()) { //On entre le code ultrasecret !!!
                        if (++sequenceCount == cheatCode.length) {
                            // On active ou on désactive le cheat
                            cheatEnabled = !cheatEnabled;
                            sequenceCount = 0;

                            for (CheatListener cl : cheatListeners)
                                cl.onCheat();
                            return false;
                        }
                    } else if (e.getKeyCode() == cheatCode[0]) {
                        sequenceCount = 1;
                    } else {
                        sequenceCount = 0;
                    }
                }

                // Returning false lets every key, including the last of the code, still reach the
                // focused component.
                return false;
            }
        });

        // Si on a n'a pas attendu 2 secondes au moins
        mainTime = System.currentTimeMillis() - mainTime;

        // Sleeps only the remainder: 1200 ms of loading means 800 ms of sleep. An interrupt just
        // shortens the wait.
        if (mainTime < 2000)
            try {
                Thread.sleep(2000 - mainTime);
            } catch (InterruptedException e) {
            }

        MenuPrincipal mp = MenuManager.getInstance().createMenuPrincipal();

        // On supprime le panel de démarrage
        Fenetre.getInstance().getContentPane().removeAll();

        Fenetre.getInstance().add(mp, BorderLayout.CENTER);
        Fenetre.getInstance().setVisible(true);
        Fenetre.getInstance().repaint();
    }

    /**
     * Called each time the code is completed, after cheatEnabled has flipped, so isCheatEnabled
     * already gives the new state.
     */
    public static interface CheatListener {
        void onCheat();
    }

}
