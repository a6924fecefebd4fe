/*
 * Base class holding an integer id that is fixed at construction and has no setter.
 */
package mud.common.room;

public class IdObject {
	private int id;

	public IdObject(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}
}
