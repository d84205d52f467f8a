/*
 * Holds a Vector of user-building relationships and the index of the selected entry, each read and
 * set through its own getter and setter with no link between the two.
 */
package fi.mellero.iobase.gui.admin;

import java.io.Serializable;
import java.util.Vector;

public class SystemUserBuildingRelationships implements Serializable {
	/**
	 * Stored and returned as the same reference, so changes made through the getter's result show
	 * up here.
	 */
	private Vector userBuildingRelationships;
	private int selectedUserBuildingRelationship = 0;

	/**
	 * @return the userBuildingRelationships Vector
	 */
	public Vector getUserBuildingRelationships() {
		return userBuildingRelationships;
	}

	/**
	 * @param userBuildingRelationships 
	 */
	public void setUserBuildingRelationships(Vector userBuildingRelationships) {
		this.userBuildingRelationships = userBuildingRelationships;
	}

	/**
	 * @return the selectedUserBuildingRelationship 
	 */
	public int getSelectedUserBuildingRelationship() {
		return selectedUserBuildingRelationship;
	}

	/**
	 * @param selectedUserBuildingRelationship 
	 */
	public void setSelectedUserBuildingRelationship(int selectedUserBuildingRelationship) {
		this.selectedUserBuildingRelationship = selectedUserBuildingRelationship;
	}

}
