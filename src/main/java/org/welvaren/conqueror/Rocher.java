package org.welvaren.conqueror;

/**
 * Les rochers sont des obstacles qui ne peuvent ni mourir, ni se reproduire.
 */
public class Rocher extends Winning {
	/**
	 * Rocher resists everything, so Poison only removes a trap under a rock.
	 */
	public Rocher() {
		super(SpritesManager.getInstance().getRocher());
	}
	
	@Override
	public void live() {
	}

	@Override
	public boolean canReproduceWithLapin(boolean male) {
		return false;
	}

	@Override
	public void die() {
	}
	
	@Override
	public boolean isResistantTo(Resistance r) {
		return true;
	}
}
