/*
 * Killer rabbit that moves in two steps each turn: deplacer picks the neighbouring case in the
 * current direction and marks the killer as moving, then tuer carries out the move, killing and
 * replacing any occupant. tuer does nothing unless deplacer has set a target first. The direction
 * turns through left, down, right and up after each completed move. live adds the killer to the
 * level's list and die removes it.
 */
package org.welvaren.conqueror;

/**
 * A killer rabbit: it moves around the grid, turning after each move, and
 * kills what stands on the case it enters.
 */
public class LapinTueur extends Lapin {

    // 0 for left, 1 for down, 2 for right and 3 for up
    private int direction = GAUCHE;
    
    private static final int GAUCHE = 0;
    private static final int BAS = 1;
    private static final int DROITE = 2;
    private static final int HAUT = 3;

    /**
     * Target case chosen by deplacer; null means there is no move this turn.
     */
    private Case next = null;
    /**
     * When true, the next deplacer call only clears this flag and returns.
     */
    private boolean first;
    /**
     * Set when a target exists, so a killer about to enter this one's case can let it leave first.
     */
    private boolean willMove = false;
    /**
     * Counts the nested tuer calls made for blocking killers; each deplacer call resets it to
     * zero.
     */
    private int securiteMochePourEtreSur;

    public LapinTueur() {
        this(true);
    }

    public LapinTueur(boolean firstTurn) {
        super(true);
        this.setSprites(SpritesManager.getInstance().getLapinTueur());
        // The no-argument constructor passes true, so a new killer sits out its first turn.
        this.first = firstTurn;
    }

    public void deplacer() {
        if (first) {
            first = false;
            return;
        }
        // set the next case depending on the direction
        switch (direction) {
        case GAUCHE:
            // At the grid edge the switch leaves next unset, so the killer neither moves nor
            // turns.
            if (getCase().getPosX() == 0)
                break;
            next = getCase().getGrille().getCase(getCase().getPosX() - 1, getCase().getPosY());
            break;

        case DROITE:
            if (getCase().getPosX() == getCase().getGrille().getLargeur() - 1)
                break;
            next = getCase().getGrille().getCase(getCase().getPosX() + 1, getCase().getPosY());
            break;

        case BAS:
            if (getCase().getPosY() == getCase().getGrille().getHauteur() - 1)
                break;
            next = getCase().getGrille().getCase(getCase().getPosX(), getCase().getPosY() + 1);
            break;

        case HAUT:
            if (getCase().getPosY() == 0)
                break;
            next = getCase().getGrille().getCase(getCase().getPosX(), getCase().getPosY() - 1);
            break;
        }

        // An occupant resistant to TUEUR blocks the move.
        if (next != null && next.isWinning()
                && next.getWinning().isResistantTo(Resistance.TUEUR))
            next = null;

        if (next != null)
            willMove = true;
        this.securiteMochePourEtreSur = 0;
    }

    private static Sound.SoundData getKillerMove() {
        // The cast yields 0 to 9 with equal chance, and 0 falls to the default, so each of the ten
        // sounds has a one in ten chance.
        switch ((int) (Math.random() * 10)) {
        case 1:
            return SoundManager.KILLER_MOVE_1;
        case 2:
            return SoundManager.KILLER_MOVE_2;
        case 3:
            return SoundManager.KILLER_MOVE_3;
        case 4:
            return SoundManager.KILLER_MOVE_4;
        case 5:
            return SoundManager.KILLER_MOVE_5;
        case 6:
            return SoundManager.KILLER_MOVE_6;
        case 7:
            return SoundManager.KILLER_MOVE_7;
        case 8:
            return SoundManager.KILLER_MOVE_8;
        case 9:
            return SoundManager.KILLER_MOVE_9;
        default:
            return SoundManager.KILLER_MOVE_10;
        }
    }

    public void tuer() {
        if (next != null) {
            // If the target holds another killer that is also moving, that killer moves first to
            // clear the way; after ten such nested calls the chain stops.
            if (next.isWinning() && next.getWinning() instanceof LapinTueur
                    && ((LapinTueur) next.getWinning()).willMove
                    && securiteMochePourEtreSur++ < 10)
                ((LapinTueur) next.getWinning()).tuer();
            willMove = false;
            try {
                SoundManager.getInstance().createSound(getKillerMove(), getKillerMove(), getKillerMove()).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // removes itself from the case
            getCase().removeWinning(this);
            // The four float values come in twelfths and depend on the direction; for GAUCHE they
            // are 13/12, 1/12, -1/12 and 0, followed by 12 and 1.
            next.getGrille().startAnimation(
                    getCurrentAnimation(),
                    next,
                    (direction == GAUCHE ? 13f / 12f : direction == DROITE ? -11f / 12f : 1f / 12f),
                    (direction == BAS ? -11f / 12f : direction == HAUT ? 13f / 12f : 1f / 12f),
                    (direction == GAUCHE ? -1f / 12f : direction == DROITE ? 1f / 12f : 0),
                    (direction == BAS ? 1f / 12f : direction == HAUT ? -1f / 12f : 0), 12, 1);
            next.getGrille().clearAnimation();
            if (next.isWinning()) {
                if (next.getWinning() instanceof LapinTueur) {
                    LapinTueur lt = (LapinTueur) next.getWinning();
                    // A killer still marked as moving was not cleared by the nested call, so this
                    // one takes the case and then lets that killer make its own move.
                    if(lt.willMove) {
                        next.setWinning(this);                       
                        lt.tuer();
                    }
                    else {
                        // A killer that stays put is killed and replaced, with the
                        // killer-versus-killer animation.
                        next.killWinning();
                        next.setWinning(this);
                        try {
                            SoundManager.getInstance().createSound(SoundManager.KILLER_KILL)
                                    .play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.startAnimation(SpritesManager.getInstance().getKillerKillKillerAnimation());
                        next.killWinning();
                    }
                }
                else {
                    // Any other occupant is killed and replaced, with the plain kill animation.
                    next.killWinning();
                    next.setWinning(this);
                    try {
                        SoundManager.getInstance().createSound(SoundManager.KILLER_KILL)
                                .play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.startAnimation(SpritesManager.getInstance().getKillerKillAnimation());
                }
            } else
                next.setWinning(this);
            next = null;
            // The turn happens only after a move, so a blocked killer keeps trying the same
            // direction.
            direction = (direction + 1) % 4;
        }
    }

    @Override
    public void die() {
        // removes itself from the level's killers
        super.die();
        getCase().getGrille().getLevel().removeTueur(this);
    }

    @Override
    public boolean canReproduceWithLapin(boolean male) {
        return false;
    }
    
    @Override
    public void live() {
        super.live();
        // Registers this killer in the level's list of killers; die undoes this.
        getCase().getGrille().getLevel().addTueur(this);
    }
}
