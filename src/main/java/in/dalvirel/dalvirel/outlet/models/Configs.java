/*
 * Holds display styling: colours as strings, sizes as nullable Integers, and margins or paddings
 * as int arrays. The constructor is private and there are no setters, so outside code can neither
 * create nor change an instance; fields are filled reflectively, as a JSON mapper does.
 */
package in.dalvirel.dalvirel.outlet.models;

public class Configs {

	private String bgcolor;
	private String fgcolor;
	private String titlefg;
	private String subtitlefg;
	private String bodyfg;

	private String footerfg;
	private String cardbg;
	private String listbg;
	private String titledecor;
	/**
	 * Integer rather than int so a missing size stays null, letting callers tell unset apart from
	 * 0.
	 */
	private Integer titlesize = null;
	private Integer subtitlesize = null;
	private Integer bodysize = null;
	private Integer footersize = null;
	private Integer titledecorsize = null;
	private Integer cardelevation = null;
	/**
	 * Getters return these arrays themselves, so a caller writing into one changes the config for
	 * every holder; the element count is not checked here.
	 */
	private int[] cardmargin;
	private int[] cardpadding;
	private int[] listpadding;
	private Configs() {
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public String getFgcolor() {
		return fgcolor;
	}

	public String getTitlefg() {
		return titlefg;
	}

	public String getSubtitlefg() {
		return subtitlefg;
	}

	public Integer getTitlesize() {
		return titlesize;
	}

	public Integer getSubtitlesize() {
		return subtitlesize;
	}

	public String getBodyfg() {
		return bodyfg;
	}

	public Integer getBodysize() {
		return bodysize;
	}

	public String getFooterfg() {
		return footerfg;
	}

	public Integer getFootersize() {
		return footersize;
	}

	public String getCardbg() {
		return cardbg;
	}

	public String getListbg() {
		return listbg;
	}

	public int[] getCardmargin() {
		return cardmargin;
	}

	public int[] getCardpadding() {
		return cardpadding;
	}

	public Integer getTitledecorsize() {
		return titledecorsize;
	}

	public String getTitledecor() {
		return titledecor;
	}

	public int[] getListpadding() {
		return listpadding;
	}

	public Integer getCardElevation() {
		return cardelevation;
	}
}
