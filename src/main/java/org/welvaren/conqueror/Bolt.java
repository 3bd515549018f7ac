package org.welvaren.conqueror;

/**
 * L'item boulon, permettant de tuer le lapin tueur.
 */
public class Bolt extends Item {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -5466597474040712553L;

    /** The son. */
    private Sound son;

    /**
     * Créer un nouveau boulon.
     */
    public Bolt() {
        super(SpritesManager.getInstance().getBoltInventaire());
    }

    /* (non-Javadoc)
     * @see org.welvaren.conqueror.Item#isInfinite()
     */
    @Override
    public boolean isInfinite() {
        return true;
    }

    /* (non-Javadoc)
     * @see org.welvaren.conqueror.Item#canBePutOn(org.welvaren.conqueror.Case)
     */
    @Override
    public boolean canBePutOn(final Case c) {
        // Only usable on a case holding a LapinTueur.
        return c.isWinning() && c.getWinning() instanceof LapinTueur;
    }

    /* (non-Javadoc)
     * @see org.welvaren.conqueror.Item#putOnCase(org.welvaren.conqueror.Case)
     */
    @Override
    public void putOnCase(final Case c) {
        // cache le lapin tueur
        c.setDrawWinning(false);

        // SON animation BOLT
        try {
            son = SoundManager.getInstance().createSound(
                    SoundManager.BOLT);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // son stays null if sound creation threw on first use.
        if (son != null)
            son.play();
        // tir la balle
        c.getGrille().startAnimation(
                SpritesManager.getInstance().getBoltAnimation(), c, 0, -3, 0,
                0, 30, 1);
        // The killer rabbit stays hidden during the shot, is removed afterwards, and drawing is
        // turned back on so later winnings on this case show.
        c.getGrille().clearAnimation();

        // retire le lapin tueur
        c.removeWinning();
        // le réaffiche
        c.setDrawWinning(true);
    }
}
