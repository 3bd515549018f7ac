/*
 * Plain rabbit whose sex picks its starting sprite set and decides whom it can breed with. Its
 * resistances start empty and grow only through setResistantTo until they are cleared.
 */
package org.welvaren.conqueror;

import java.util.EnumSet;
import java.util.Set;

/**
 * A small cute bunny! Wow! It can live and die.
 */
public class Lapin extends Winning {

    private boolean male;
    private Set<Resistance> resistances = EnumSet.noneOf(Resistance.class);
    private Sprites sprites;
    
    /**
     * Creates a new {@link Lapin}.
     * @param male Boolean whether this lapin is male or female.
     */
    public Lapin(boolean male) {
        // The superclass call must come first, so the sex test is repeated inline here to pick the
        // default sprite before the body stores the full set.
        super((male ? SpritesManager.getInstance().getDefaultBoySprites().getDefaultSprite() : SpritesManager.getInstance().getDefaultGirlSprites().getDefaultSprite()));
        this.male = male;
        this.sprites = (male ? SpritesManager.getInstance().getDefaultBoySprites() : SpritesManager.getInstance().getDefaultGirlSprites());
    }
    
    public Sprites getSprites() {
        return sprites;
    }
    
    public void setSprites(Sprites sprites) {
        this.sprites = sprites;
        // Swapping the sprite set also resets the shown animation to the new set's default sprite.
        setDefaultAnimation(sprites.getDefaultSprite());
    }

    @Override
    public void live() {
    }

    @Override
    public boolean isResistantTo(Resistance r) {
        return resistances.contains(r);
    }
    
    public void setResistantTo(Resistance r) {
        resistances.add(r);
    }
    
    public void clearResistances() {
        resistances.clear();
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    @Override
    public void die() {
    }

    @Override
    public boolean canReproduceWithLapin(boolean male) {
        // True only for opposite sexes: a male asked about a female (true ^ false) answers true,
        // and two males answer false.
        return this.male ^ male;
    }

}
