/*
 * A water trap that drowns up to two occupants and shows fuller water after each one. Occupants
 * resistant to EAU survive, and they are flagged so that later triggers ignore them.
 */
package org.welvaren.conqueror;

public class Eau extends Piege {

	private int contenance;
	private Sound son;
	
	public Eau(){
		
		super(SpritesManager.getInstance().getEau());
		contenance = 2;
		
	}
	
	@Override
	public void activerPiege() {

		try {
			// Nothing happens once the trap has taken two, on an empty case, or for an occupant
			// already flagged EAU_ANIM.
			if(contenance > 0 && getCase().isWinning() && !getCase().getWinning().isResistantTo(Winning.Resistance.EAU_ANIM))
				if(getCase().getWinning().isResistantTo(Winning.Resistance.EAU)){
					try {
						son = SoundManager.getInstance().createSound(SoundManager.DROWN_SCUBA);
						son.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					getCase().getWinning().startAnimation(((Lapin)getCase().getWinning()).getSprites().getEauDeadOrAlive());
					((Lapin)getCase().getWinning()).setResistantTo(Winning.Resistance.EAU_ANIM);
				}
				else{
					try {
						son = SoundManager.getInstance().createSound(SoundManager.DROWN);
						son.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					getCase().getWinning().startAnimation(((Lapin)getCase().getWinning()).getSprites().getEauDeadOrAlive());
					// The drowned occupant is removed rather than killed, and the trap stays on
					// the case. After the first drowning it shows half full, and after the second
					// it shows full.
					--contenance;
					getCase().removeWinning();
					if(contenance == 0)
						setDefaultAnimation(SpritesManager.getInstance().getEauPlein());
					else
						setDefaultAnimation(SpritesManager.getInstance().getEauMoitie());
				}
		} catch (Exception e) {
			// Any exception in the trap, such as a failed Lapin cast, is printed and the trigger
			// is abandoned.
			e.printStackTrace();
		}

		
	}

}
