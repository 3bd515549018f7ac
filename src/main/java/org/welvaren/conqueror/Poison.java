/*
 * A trap that, under an occupant not resistant to poison, plays a sound, consumes itself and
 * replaces the occupant with a LapinTueur.
 */
package org.welvaren.conqueror;

public class Poison extends Piege {
	private Sound son;

	public Poison() {
		super(SpritesManager.getInstance().getPoison());
	}

	@Override
	public void activerPiege() {
		if(getCase().isWinning() && !getCase().getWinning().isResistantTo(Winning.Resistance.POISON)) {
			try {
				son = SoundManager.getInstance().createSound(SoundManager.SPAWN_KILLER);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (son != null)
				son.play();
			getCase().removePiege();
			getCase().getWinning().startAnimation(SpritesManager.getInstance().getKillerTransformAnimation());
			getCase().setWinning(new LapinTueur());
		} else if(getCase().isWinning()) {
			getCase().removePiege();
		}
	}
}
