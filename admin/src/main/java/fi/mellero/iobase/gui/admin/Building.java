package fi.mellero.iobase.gui.admin;

import java.io.Serializable;

/**
 * Plain serializable bean for one building's details and service contact. Every field is a String,
 * nothing is validated, and any field may be null until its setter is called.
 */
public class Building implements Serializable {
	/**
	 * Year and dates are free text in whatever format the caller passed. No order is enforced, so
	 * a guaranteeEndDate before deliveryDate is accepted.
	 */
	private String 
		buildingId,
		buildingName,
		address,
		manufactureYear,
		deliveryDate,
		guaranteeEndDate,
		serviceStartDate,
		buildingPurpose,
		serviceCompany,
		servicePerson,
		servicePersonPhone;

	/**
	 * @return the buildingId 
	 */
	public String getBuildingId() {
		return buildingId;
	}

	/**
	 * @param buildingId 
	 */
	public void setBuildingId(String buildingId) {
		// Shares its name with BuildingData.buildingId, but nothing in either class keeps the two
		// values in step.
		this.buildingId = buildingId;
	}

	/**
	 * @return the buildingName 
	 */
	public String getBuildingName() {
		return buildingName;
	}

	/**
	 * @param buildingName 
	 */
	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	/**
	 * @return the address 
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address 
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the manufactureYear 
	 */
	public String getManufactureYear() {
		return manufactureYear;
	}

	/**
	 * @param manufactureYear 
	 */
	public void setManufactureYear(String manufactureYear) {
		this.manufactureYear = manufactureYear;
	}

	/**
	 * @return the deliveryDate 
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @param deliveryDate 
	 */
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the guaranteeEndDate 
	 */
	public String getGuaranteeEndDate() {
		return guaranteeEndDate;
	}

	/**
	 * @param guaranteeEndDate 
	 */
	public void setGuaranteeEndDate(String guaranteeEndDate) {
		this.guaranteeEndDate = guaranteeEndDate;
	}

	/**
	 * @return the serviceStartDate 
	 */
	public String getServiceStartDate() {
		return serviceStartDate;
	}

	/**
	 * @param serviceStartDate 
	 */
	public void setServiceStartDate(String serviceStartDate) {
		this.serviceStartDate = serviceStartDate;
	}

	/**
	 * @return the buildingPurpose 
	 */
	public String getBuildingPurpose() {
		return buildingPurpose;
	}

	/**
	 * @param buildingPurpose 
	 */
	public void setBuildingPurpose(String buildingPurpose) {
		this.buildingPurpose = buildingPurpose;
	}

	/**
	 * @return the serviceCompany 
	 */
	public String getServiceCompany() {
		return serviceCompany;
	}

	/**
	 * @param serviceCompany 
	 */
	public void setServiceCompany(String serviceCompany) {
		this.serviceCompany = serviceCompany;
	}

	/**
	 * @return the servicePerson 
	 */
	public String getServicePerson() {
		return servicePerson;
	}

	/**
	 * @param servicePerson 
	 */
	public void setServicePerson(String servicePerson) {
		this.servicePerson = servicePerson;
	}

	/**
	 * @return the servicePersonPhone 
	 */
	public String getServicePersonPhone() {
		return servicePersonPhone;
	}

	/**
	 * @param servicePersonPhone 
	 */
	public void setServicePersonPhone(String servicePersonPhone) {
		// Held as text, so leading zeros and a leading plus sign survive unchanged.
		this.servicePersonPhone = servicePersonPhone;
	}

}
