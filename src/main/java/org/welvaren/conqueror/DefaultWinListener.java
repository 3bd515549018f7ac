/*
 * Reports a win only when every case of the grid holds an occupant, stopping at the first empty
 * one; a grid with no cases counts as won.
 */
package org.welvaren.conqueror;

public class DefaultWinListener implements WinListener{

	@Override
	public boolean allYourBaseAreBelongToUs(Level l) {
		for(int i = 0; i < l.getGrille().getLargeur(); ++i)
			for(int j = 0; j < l.getGrille().getHauteur(); ++j)
				if(!l.getGrille().getCase(i, j).isWinning())
					return false;
		return true;
	}

}
