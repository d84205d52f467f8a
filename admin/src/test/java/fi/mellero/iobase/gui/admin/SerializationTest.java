/*
 * Round-trips each admin bean through Java serialization in memory and checks that its string
 * fields, vectors and selected index come back equal. The copy helper writes one object into a
 * byte array with an ObjectOutputStream and reads it straight back with an ObjectInputStream. A
 * bean or field value that cannot be serialized therefore fails the test with an exception rather
 * than a failed assertion. The single test builds one bean of each kind, copies it and compares
 * the copy field by field.
 */
package fi.mellero.iobase.gui.admin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.Test;

/**
 * A session store writes the beans out and reads them back: their values and selected indexes
 * must survive.
 */
public class SerializationTest {

	/**
	 * Each call uses fresh streams, so the copies share no back-references between beans.
	 */
	private static Object copy(Object bean) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(bean);
		// Closing flushes the buffered block data into the byte array, so toByteArray must come
		// after it or the read would hit a truncated stream.
		out.close();
		// The result is a new object graph rebuilt from the bytes, so matching values below prove
		// they went through the stream and are not shared references.
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void beansSurviveASessionStore() throws Exception {
		Building building = new Building();
		building.setBuildingId("7");
		building.setBuildingName("Kirjasto");
		building.setServicePersonPhone("+358 40 123");
		// The filled building sits at index 1 after an empty default one. A copy that lost the
		// selection or reordered the vector would therefore read empty fields and fail.
		Vector buildings = new Vector();
		buildings.add(new Building());
		buildings.add(building);
		SystemBuildings systemBuildings = new SystemBuildings();
		systemBuildings.setBuildings(buildings);
		systemBuildings.setSelectedBuilding(1);

		SystemBuildings buildingsRead = (SystemBuildings) copy(systemBuildings);
		assertEquals(1, buildingsRead.getSelectedBuilding());
		Building buildingRead = (Building) buildingsRead.getBuildings().get(1);
		assertEquals("7", buildingRead.getBuildingId());
		assertEquals("Kirjasto", buildingRead.getBuildingName());
		assertEquals("+358 40 123", buildingRead.getServicePersonPhone());

		BuildingData data = new BuildingData();
		data.setBuildingId("7");
		data.setVolume("1 200");
		data.setHeatingForm("kaukolämpö");
		BuildingData dataRead = (BuildingData) copy(data);
		assertEquals("7", dataRead.getBuildingId());
		assertEquals("1 200", dataRead.getVolume());
		assertEquals("kaukolämpö", dataRead.getHeatingForm());

		Vector users = new Vector();
		users.add("maija");
		users.add("matti");
		SystemUsers systemUsers = new SystemUsers();
		systemUsers.setUsers(users);
		systemUsers.setSelectedUser(1);
		SystemUsers usersRead = (SystemUsers) copy(systemUsers);
		// Vector.equals compares elements pairwise in order, so both names and their order must
		// survive the copy.
		assertEquals(users, usersRead.getUsers());
		assertEquals(1, usersRead.getSelectedUser());

		Vector relationships = new Vector();
		relationships.add("maija-7");
		relationships.add("matti-7");
		SystemUserBuildingRelationships systemRelationships = new SystemUserBuildingRelationships();
		systemRelationships.setUserBuildingRelationships(relationships);
		systemRelationships.setSelectedUserBuildingRelationship(1);
		SystemUserBuildingRelationships relationshipsRead = (SystemUserBuildingRelationships) copy(systemRelationships);
		assertEquals(relationships, relationshipsRead.getUserBuildingRelationships());
		assertEquals(1, relationshipsRead.getSelectedUserBuildingRelationship());
	}
}
