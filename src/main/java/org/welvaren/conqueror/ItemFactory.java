/*
 * Hands out newly built inventory items from one shared factory instance. There are four single
 * arrows and two double arrows, each pairing an image from SpritesManager with its ArrowItem
 * direction constant. There are also two TerrierTransformItems, which additionally carry boy and
 * girl sprite sets and a set of resistances. Every create call builds a new Item, so callers own
 * what they receive.
 */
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
        // The instance is built eagerly when the class loads, so every caller gets the same
        // object.
        return instance;
    }
    
    public Item createUpArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowHaut(), ArrowItem.HAUT);
    }
    
    public Item createDownArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowBas(), ArrowItem.BAS);
    }
    
    public Item createLeftArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowGauche(), ArrowItem.GAUCHE);
    }
    
    public Item createRightArrow() {
        return new ArrowItem(SpritesManager.getInstance().getArrowDroite(), ArrowItem.DROITE);
    }
    
    public Item createHorizontalDoubleArrow() {
        return new ArrowItem(SpritesManager.getInstance().getDoubleArrowHori(), ArrowItem.HORIZONTAL);
    }
    
    public Item createVerticalDoubleArrow() {
        return new ArrowItem(SpritesManager.getInstance().getDoubleArrowVert(), ArrowItem.VERTICAL);
    }
    
    /**
     * The cuirasse gives resistance to COLLET and TUEUR, while createScuba below gives EAU and
     * POISON instead.
     */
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
