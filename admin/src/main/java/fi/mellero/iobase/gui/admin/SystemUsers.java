/*
 * Holds a Vector of users and the index of the selected user, both exposed as simple properties.
 */
package fi.mellero.iobase.gui.admin;

import java.io.Serializable;
import java.util.Vector;

public class SystemUsers implements Serializable {

	private Vector users;
	/**
	 * Defaults to 0 and keeps its value when setUsers replaces the Vector.
	 */
	private int selectedUser = 0;

	/**
	 * @return the users 
	 */
	public Vector getUsers() {
		return users;
	}

	/**
	 * @param users 
	 */
	public void setUsers(Vector users) {
		this.users = users;
	}

	/**
	 * @return the selectedUser 
	 */
	public int getSelectedUser() {
		return selectedUser;
	}

	/**
	 * @param selectedUser 
	 */
	public void setSelectedUser(int selectedUser) {
		this.selectedUser = selectedUser;
	}

}
