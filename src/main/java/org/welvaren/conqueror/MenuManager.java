/*
 * A lazily created singleton that holds a single MenuPrincipal. createMenuPrincipal builds the
 * menu on the first call and returns the same instance afterward. setMainMenu can replace it,
 * including with null, which makes the next create build a new one.
 */
package org.welvaren.conqueror;

public class MenuManager {
	private static MenuManager instance;
	private MenuPrincipal mainMenu;
	
	private MenuManager() {}
	
	public static MenuManager getInstance() {
		if(instance == null)
			instance = new MenuManager();
		
		return instance;
	}
	
	public MenuPrincipal createMenuPrincipal() {
		if(mainMenu != null)
			return mainMenu;
		
		mainMenu = new MenuPrincipal();
		return mainMenu;
	}

	public MenuPrincipal getMainMenu() {
		return mainMenu;
	}

	public void setMainMenu(MenuPrincipal mainMenu) {
		this.mainMenu = mainMenu;
	}
}
