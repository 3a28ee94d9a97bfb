/*
 * Serializable delivery details mapped by Gson from the JSON keys desc, shortDesc and days; a
 * missing days value stays at the int default 0.
 */
package in.dalvirel.dalvirel.outlet.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Delivery implements Serializable{
	@SerializedName(value = "desc")
	String description;
	@SerializedName(value = "shortDesc")
	String shortDescription;
	@SerializedName(value = "days")
	int days;

	public String getDescription() {
		return description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public int getDays() {
		return days;
	}
}
