/*
 * A snare trap that, when its case is occupied, is removed from the case, plays a kill sound and
 * the occupant's snare-death animation, and kills the occupant unless it resists COLLET.
 */
package org.welvaren.conqueror;

public class Collet extends Piege {

	private Sound son;
	
	public Collet(){
		
		super(SpritesManager.getInstance().getCollet());
		
	}
	
	@Override
	public void activerPiege() {
		
		if(getCase().isWinning()){
		
			getCase().removePiege();
			
			try {
				// A resistant occupant gets the armor sound. Others get one of two kill sounds
				// with equal odds, since the draw gives 1 or 2.
				if(getCase().getWinning().isResistantTo(Winning.Resistance.COLLET))
					son = SoundManager.getInstance().createSound(SoundManager.SNARE_KILL_ARMOR);					
				else {
					int random = (int) (Math.random() * 2) + 1;
					if (random == 1)
						son = SoundManager.getInstance().createSound(SoundManager.SNARE_KILL_1);
					else 
						son = SoundManager.getInstance().createSound(SoundManager.SNARE_KILL_2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (son != null)
				son.play();
			getCase().getWinning().startAnimation(((Lapin)getCase().getWinning()).getSprites().getColletDeath());
			// The snare is spent even on a resistant occupant, which survives after its animation.
			if(!getCase().getWinning().isResistantTo(Winning.Resistance.COLLET))
				getCase().killWinning();
		}
		
	}
	public Sound getSon() {
		return son;
	}

	public void setSon(Sound son) {
		this.son = son;
	}
}
