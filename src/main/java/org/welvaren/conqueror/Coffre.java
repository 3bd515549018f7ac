/*
 * A chest trap holds items and hands them all to the level's inventory when its case is occupied.
 * It plays an opening sound and animation, then removes itself from the case.
 */
package org.welvaren.conqueror;

import java.util.Collection;
import java.util.LinkedList;

public class Coffre extends Piege {

	private Collection<Item> items;
	private Sound son;
	
	public Coffre(){
		
		super(SpritesManager.getInstance().getCoffre());
		items = new LinkedList<Item>();
		
	}
	
	@Override
	public void activerPiege() {

		if(getCase().isWinning()){
			
			// The occupant is hidden while the chest opens and is drawn again once the trap is
			// removed.
			getCase().setDrawWinning(false);
			try {
				son = SoundManager.getInstance().createSound(SoundManager.ITEM_CHEST);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (son != null)
				son.play();
			startAnimation(SpritesManager.getInstance().getCoffreOuverture());
			getCase().removePiege();
			getCase().setDrawWinning(true);
			// Items go to the inventory in the order they were added; an empty chest still opens
			// and disappears.
			for(Item i : items)
				getCase().getGrille().getLevel().getInventaire().addItem(i);
			
		}
		
	}
	
	public void addItem(Item i){
		
		items.add(i);
		
	}

}
