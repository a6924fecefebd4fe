/*
 * A single map cell holding its image, a solid flag and an ordered list of occupying game objects.
 * Occupants are kept free of duplicates and exposed only as a read-only view. They supply the
 * tile's actions by each appending to one shared list, and they are serialized as nested elements
 * under the tile's XML.
 */
package mud.common.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import mud.common.image.ImageRect;
import mud.common.objects.GameObject;
import mud.common.xml.XmlElement;

public class GameTile {
	private ImageRect image;
	private List<GameObject> occupants;
	private boolean solid;

	public GameTile(ImageRect image) {
		this.image = image;
		// LinkedList keeps insertion order, which fixes the order of both the collected actions
		// and the serialized occupants.
		this.occupants = new LinkedList<GameObject>();
	}

	public void addOccupant(GameObject object) {
		// An object already present is skipped, judged by equals, so adding it twice leaves a
		// single entry.
		if (!this.occupants.contains(object)) {
			this.occupants.add(object);
		}
	}

	public void removeOccupant(GameObject object) {
		this.occupants.remove(object);
	}

	public void removeOccupant(int index) {
		if (index >= 0 && index < this.occupants.size()) {
			this.occupants.remove(index);
		} else {
			throw new IllegalArgumentException("GameTile.removeOccupant() :: index is out of range: " + index);
		}
	}

	public ImageRect getImage() {
		return this.image;
	}

	public List<TileAction> getActions() {
		List<TileAction> actions = new ArrayList<TileAction>();
		for (GameObject go : this.occupants) {
			// Each occupant appends its own actions to the same list, so actions come out grouped
			// by occupant in occupant order.
			go.contributeTileActions(actions);
		}
		return actions;
	}

	public List<GameObject> getObjects() {
		return Collections.unmodifiableList(this.occupants);
	}

	public boolean isSolid() {
		return this.solid;
	}

	public boolean isFree() {
		// A tile is free only when it is not solid and holds no occupant, so a walkable tile with
		// an object on it is not free.
		if (!this.solid && this.occupants.isEmpty()) {
			return true;
		}
		return false;
	}

	public void setSolid(boolean s) {
		this.solid = s;
	}

	public XmlElement toXml() {
		XmlElement tileE = new XmlElement("tile");
		tileE.addChild("image", this.image.toString());
		tileE.addChild("solid", this.solid ? "true" : "false");
		XmlElement occupantsE = tileE.addChild("occupants");
		for (GameObject go : this.occupants) {
			occupantsE.addChild(go.toXml());
		}
		return tileE;
	}

}
