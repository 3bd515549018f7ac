package org.welvaren.conqueror;

import java.util.EnumSet;

/**
 * The {@link ItemFactory} is a singleton class that returns instances of
 * {@link Item}s.
 */
public class ItemFactory {
    
    /** The instance of this singleton. */
    private static final ItemFactory instance = new ItemFactory();
    
    /**
     * Returns the singleton instance of this factory.
     * @return The instance of this factory.
     */
    public static ItemFactory getInstance() {
        return instance;
    }
    
    // direction bits: 1 up, 2 down, 4 left, 8 right
    public Item createUpArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowHaut(), 1);
    }
    
    public Item createDownArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowBas(), 2);
    }
    
    public Item createLeftArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowGauche(), 4);
    }
    
    public Item createRightArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowDroite(), 8);
    }
    
    public Item createHorizontalDoubleArrow() {
        return new ArrowItem(SpritesManager.getInstance().getDoubleArrowHori(), 8 | 4);
    }
    
    public Item createVerticalDoubleArrow() {
        return new ArrowItem(SpritesManager.getInstance().getDoubleArrowVert(), 1 | 2);
    }
    
    public Item createCuirasse() {
        return new TerrierTransformItem(SpritesManager.getInstance().getCuirasse(),
                SpritesManager.getInstance().getCuirasseBoySprites(),
                SpritesManager.getInstance().getCuirasseGirlSprites(),
                EnumSet.of(Winning.Resistance.COLLET, Winning.Resistance.TUEUR));
    }
    
    public Item createScuba() {
        return new TerrierTransformItem(SpritesManager.getInstance().getScuba(),
                SpritesManager.getInstance().getScubaBoySprites(),
                SpritesManager.getInstance().getScubaGirlSprites(),
                EnumSet.of(Winning.Resistance.EAU, Winning.Resistance.POISON));
    }
}
