package org.welvaren.conqueror;

import java.awt.Image;
import java.util.Collection;
import java.util.EnumSet;

import org.welvaren.conqueror.Winning.Resistance;

/**
 * TerrierItem qui donne des résistances et des sprites aux lapins qui sortent
 * du terrier sur lequel il est posé.
 */
public class TerrierTransformItem extends TerrierItem {

	private static final long serialVersionUID = -3673942778398700707L;

	private final Collection<Resistance> r;
	private final Sprites spritesMale, spritesFemelle;

	/**
	 * Pour transformer le spawn des lapins
	 */
	public TerrierTransformItem(Image itemImg, Sprites spritesLapinMale,
			Sprites spritesLapinFemelle, Collection<Resistance> r) {
		super(itemImg);
		// EnumSet.copyOf makes a copy, so later changes to the caller's collection have no effect.
		// It throws IllegalArgumentException for an empty collection that is not an EnumSet.
		this.r = EnumSet.copyOf(r);
		this.spritesMale = spritesLapinMale;
		this.spritesFemelle = spritesLapinFemelle;
	}

	@Override
	public void putOnCase(Case c) {
		Terrier t = (Terrier) c.getWinning();
		// EAU with POISON gives the scuba image, COLLET with TUEUR the armoured one. If both pairs
		// are present, the armoured image wins because it is set last.
		if (r.contains(Resistance.EAU) && r.contains(Resistance.POISON)) 
			t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierScuba()));
		if (r.contains(Resistance.COLLET) && r.contains(Resistance.TUEUR)) 
			t.setDefaultAnimation(new SingleImageAnimation(SpritesManager.getInstance().getTerrierCuirasse()));
		t.setTerrierTransformItem(this);
	}

	/**
	 * Pour transformer un mâle ou une femelle lapin
	 */
	public void transformLapin(Lapin l) {
		for (Resistance resistance : r)
			l.setResistantTo(resistance);
		// Each rabbit gets its own clone of the Sprites, so animations are not shared.
		l.setSprites(l.canReproduceWithLapin(true) ? spritesFemelle.clone() : spritesMale.clone());
	}

	@Override
	public int hashCode() {
		// Depends only on r, which is consistent with equals requiring equal resistance sets.
		return r.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (super.equals(obj)
				&& r.equals(((TerrierTransformItem) obj).r))
			return true;
		return false;
	}
}
