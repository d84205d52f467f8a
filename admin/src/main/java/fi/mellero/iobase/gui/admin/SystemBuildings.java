/*
 * Holds a Vector of buildings together with an int marking which one is selected, both read and
 * written as plain properties.
 */
package fi.mellero.iobase.gui.admin;

import java.io.Serializable;
import java.util.Vector;

public class SystemBuildings implements Serializable {

	private Vector buildings;
	/**
	 * Starts at 0, the first position; callers must keep it within the Vector's size before using
	 * it as an index.
	 */
	private int selectedBuilding = 0;

	/**
	 * @return the buildings Vector
	 */	
	public Vector getBuildings() {
		return buildings;
	}

	/**
	 * @param buildings 
	 */
	public void setBuildings(Vector buildings) {
		this.buildings = buildings;
	}

	/**
	 * @return the selectedBuilding 
	 */
	public int getSelectedBuilding() {
		return selectedBuilding;
	}

	/**
	 * @param selectedBuilding 
	 */
	public void setSelectedBuilding(int selectedBuilding) {
		this.selectedBuilding = selectedBuilding;
	}

}
