/*
 * Carries one page of a store-list result: paging position, location data, tiles to render, a
 * shared Configs and a message. Fields carry no annotations, so a reflective JSON mapper fills
 * them by field name, and match is the only one with a setter.
 */
package in.dalvirel.dalvirel.outlet.models;

import java.util.ArrayList;

public class StoreListResponse {

	private boolean match;
	private int pageIndex;
	private int pages;
	private String city;
	private double[] coord;
	private String[] postalCodes;
	private String[] zoneIds;
	private String[] receivedTypes;
	private int expiresIn;
	/**
	 * With Gson an absent key leaves this null rather than empty, and the getter returns the list
	 * itself.
	 */
	private ArrayList<Tile> tiles;
	private int storesCount;
	private Configs configs;
    private String msg;
    private boolean locationAdvisorDisabled;


    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean value) {
        this.match = value;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPages() {
        return pages;
    }

    public String getCity() {
        return city;
    }

    public double[] getCoord() {
        return coord;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public ArrayList<Tile> getTiles() {
        return tiles;
    }

    public int getStoresCount() {
        return storesCount;
    }

    public Configs getConfigs() {
        return configs;
    }

    public String getMsg() {
        return msg;
    }

    public String[] getReceivedTypes() {
        return receivedTypes;
    }

    public String[] getPostalCodes() {
        return postalCodes;
    }

    public String[] getZoneIds() {
        return zoneIds;
    }

    public boolean isLocationAdvisorDisabled() {
        return locationAdvisorDisabled;
    }

}
