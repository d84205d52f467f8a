package fi.mellero.iobase.gui.admin;

import java.io.Serializable;

/**
 * Serializable bean of measured and expected figures for one building. Quantities are Strings with
 * no unit or number format checked, so callers must parse them and handle null or non-numeric
 * text.
 */
public class BuildingData implements Serializable {
	/**
	 * The expConsum fields are independent, and a blank one is not treated as zero anywhere in
	 * this class.
	 */
	private String 
		buildingId,
		volume,
		brArea,
		usageArea,
		expConsumHeat,
		expConsumElectr,
		expConsumWater,
		expConsumCold,
		heatingForm,
		coolingForm,
		heatCollectionMethod;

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
		// Only ties this record to a building by value. There is no check that a matching Building
		// exists.
		this.buildingId = buildingId;
	}

	/**
	 * @return the volume 
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * @param volume 
	 */
	public void setVolume(String volume) {
		// Stored unchanged, so "1 200" and "1200" stay distinct strings. Compare after parsing.
		this.volume = volume;
	}

	/**
	 * @return the brArea 
	 */
	public String getBrArea() {
		return brArea;
	}

	/**
	 * @param brArea 
	 */
	public void setBrArea(String brArea) {
		this.brArea = brArea;
	}

	/**
	 * @return the usageArea 
	 */
	public String getUsageArea() {
		return usageArea;
	}

	/**
	 * @param usageArea 
	 */
	public void setUsageArea(String usageArea) {
		this.usageArea = usageArea;
	}

	/**
	 * @return the expConsumHeat 
	 */
	public String getExpConsumHeat() {
		return expConsumHeat;
	}

	/**
	 * @param expConsumHeat 
	 */
	public void setExpConsumHeat(String expConsumHeat) {
		this.expConsumHeat = expConsumHeat;
	}

	/**
	 * @return the expConsumElectr 
	 */
	public String getExpConsumElectr() {
		return expConsumElectr;
	}

	/**
	 * @param expConsumElectr 
	 */
	public void setExpConsumElectr(String expConsumElectr) {
		this.expConsumElectr = expConsumElectr;
	}

	/**
	 * @return the expConsumWater 
	 */
	public String getExpConsumWater() {
		return expConsumWater;
	}

	/**
	 * @param expConsumWater 
	 */
	public void setExpConsumWater(String expConsumWater) {
		this.expConsumWater = expConsumWater;
	}

	/**
	 * @return the expConsumCold 
	 */
	public String getExpConsumCold() {
		return expConsumCold;
	}

	/**
	 * @param expConsumCold 
	 */
	public void setExpConsumCold(String expConsumCold) {
		this.expConsumCold = expConsumCold;
	}

	/**
	 * @return the heatingForm 
	 */
	public String getHeatingForm() {
		return heatingForm;
	}

	/**
	 * @param heatingForm 
	 */
	public void setHeatingForm(String heatingForm) {
		this.heatingForm = heatingForm;
	}

	/**
	 * @return the coolingForm 
	 */
	public String getCoolingForm() {
		return coolingForm;
	}

	/**
	 * @param coolingForm 
	 */
	public void setCoolingForm(String coolingForm) {
		this.coolingForm = coolingForm;
	}

	/**
	 * @return the heatCollectionMethod 
	 */
	public String getHeatCollectionMethod() {
		return heatCollectionMethod;
	}

	/**
	 * @param heatCollectionMethod 
	 */
	public void setHeatCollectionMethod(String heatCollectionMethod) {
		this.heatCollectionMethod = heatCollectionMethod;
	}

}
