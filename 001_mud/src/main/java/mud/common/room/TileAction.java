/*
 * Immutable action record holding its own id, the id of the object offering it, and a display
 * label.
 */
package mud.common.room;

public class TileAction extends IdObject {
	private int objectId;
	private String label;

	public TileAction(int id, int objectId, String label) {
		super(id);
		this.objectId = objectId;
		this.label = label;
	}

	public int getObjectId() {
		return this.objectId;
	}

	public String getLabel() {
		return this.label;
	}
}
