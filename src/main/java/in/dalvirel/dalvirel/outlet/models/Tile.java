/*
 * Forms a tree of layout tiles: each Tile has a type, its Configs and a Data whose tiles list may
 * hold further Tiles, nested to any depth, alongside one TileContent and layout strings.
 */
package in.dalvirel.dalvirel.outlet.models;

import java.util.List;

public class Tile {

	private String type;
	private Data data;
	private Configs configs;

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data value) {
		this.data = value;
	}

	public Configs getConfigs() {
		return configs;
	}

	public static class Data {
		/**
		 * The only public field here, readable directly or through getData; the outer Tile's
		 * getData returns this Data, not the TileContent.
		 */
		public TileContent data;
		private String type;
		private String subtype;
		private int count;
		private List<Tile> tiles;
		private String layout;
		private Configs configs;
		private String style;
		private String containerStyle;

		public List<Tile> getTiles() {
			return tiles;
		}

		public TileContent getData() {
			return data;
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}

		public String getLayout() {
			return layout;
		}

		public String getSubtype() {
			return subtype;
		}

		public Configs getConfigs() {
			return configs;
		}

		public String getStyle() {
			return style;
		}

		public String getContainerStyle() {
			return containerStyle;
		}
	}
}
