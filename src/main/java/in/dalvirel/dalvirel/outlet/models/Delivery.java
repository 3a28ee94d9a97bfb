package in.dalvirel.dalvirel.outlet.models;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Must be Serializable because Store, which is Serializable, holds a Delivery field.
 */
public class Delivery implements Serializable{
	@c(a = "desc")
	String description;
	@c(a = "shortDesc")
	String shortDescription;
	@c(a = "days")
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
