package mud.common.room;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import mud.common.objects.GameObject;
import mud.common.xml.XmlElement;

public class Room extends IdObject {
	private GameTile[][] tiles;
	private Set<GameObject> objects;

	/**
	 * Create a new Room
	 * 
	 * @param id
	 *            Id of the room
	 * @param tiles
	 *            Tile-map of the room
	 */
	public Room(int id, GameTile[][] tiles) {
		super(id);
		this.tiles = tiles;
		this.objects = new HashSet<GameObject>();
		// Seeds the object set from whatever the tiles already hold; the outer index of tiles is
		// x.
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				for (GameObject go : tiles[i][j].getObjects()) {
					this.objects.add(go);
				}
			}
		}
	}

	/**
	 * Add a new game object to this room
	 * 
	 * @param o
	 *            Game object to add
	 */
	public void addObject(GameObject o) {
		// Also points the object back at this room; the object's tile is left unchanged.
		this.objects.add(o);
		o.setRoom(this);
	}

	/**
	 * Remove the given object from the room. This action does NOT remove the
	 * object from the current tile the object is on, but simply from the list
	 * of objects in the room.
	 * 
	 * @param o
	 *            Game object to remove
	 */
	public void removeObject(GameObject o) {
		this.objects.remove(o);
		o.setRoom(null);
	}

	/**
	 * 
	 * @return The width of the room (number of tiles across)
	 */
	public int getWidth() {
		// The outer array index is x, so its length is the width.
		return this.tiles.length;
	}

	/**
	 * 
	 * @return The height of the room (number of tiles vertically)
	 */
	public int getHeight() {
		// Height is read from the first column only, so all columns must be the same length; an
		// empty array gives a 0 by 0 room.
		return getWidth() == 0 ? 0 : this.tiles[0].length;
	}

	/**
	 * 
	 * @return An unmodifiable set of game objects currently in the room
	 */
	public Set<GameObject> getObjects() {
		return Collections.unmodifiableSet(this.objects);
	}

	/**
	 * Attempt to return the game object for a given object id
	 * 
	 * @param id
	 *            Game object id
	 * @return Game object with the corresponding id, or null if it doesnt
	 *         exist.
	 */
	public GameObject getObjectById(int id) {
		// Linear scan; if ids repeat, which match is returned depends on HashSet order.
		for (GameObject go : this.objects) {
			if (go.getId() == id) {
				return go;
			}
		}
		return null;
	}

	/**
	 * Return the tile located at position (x,y) in the room
	 * 
	 * @param x
	 *            X position of the tile
	 * @param y
	 *            Y position of the tile
	 * @return Game tile for position (x,y) or null
	 */
	public GameTile getTile(int x, int y) {
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return null;
		}
		return this.tiles[x][y];
	}

	/**
	 * Serialize this room
	 * 
	 * @return XML Element representing the room
	 */
	public XmlElement toXml() {
		XmlElement roomE = new XmlElement("room");
		roomE.addAttribute("id", getId());
		XmlElement tilesE = roomE.addChild("tiles");
		tilesE.addAttribute("width", getWidth());
		tilesE.addAttribute("height", getHeight());
		// Tiles are written row by row, y outer and x inner, so a 2x2 room yields (0,0), (1,0),
		// (0,1), (1,1); rebuilding the grid needs the width and height attributes.
		for (int y = 0; y < getHeight(); y++) {
			for (int x = 0; x < getWidth(); x++) {
				tilesE.addChild(this.tiles[x][y].toXml());
			}
		}
		return roomE;
	}

}
