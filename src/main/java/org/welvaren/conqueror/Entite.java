/*
 * Base for animated objects that sit on one grid case, kept by retainCase and read back with
 * getCase; the case is null until retainCase is called.
 */
package org.welvaren.conqueror;

public abstract class Entite extends Animable {

	private Case c;
	
	public Entite(Animation a) {
		super(a);
	}
	
	public void retainCase(Case c){
		
		this.c = c;
		
	}
	
	public Case getCase(){
		
		return c;
		
	}

}
