/*
 * Holds a city's string id and name in public fields with matching getters and setters.
 */
package com.talrilix.business.model;

public class CityModel {
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String Id;
	public String Name;

}
