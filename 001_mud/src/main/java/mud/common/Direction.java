/*
 * Four compass directions, each tied to a fixed int code from 0 to 3 so a direction can travel as
 * a plain number inside events.
 */
package mud.common;

public enum Direction {
    NORTH(0),
    SOUTH(1),
    EAST(2),
    WEST(3);
    
    private int intval;
    
    private Direction(int intval) {
        this.intval = intval;
    }
    
    public int asInt() {
        return this.intval;
    }
    
    /**
     * Inverse of asInt; any code outside 0 to 3 gives null, which ServerEventHandler checks before
     * changing an object's direction.
     */
    public static Direction fromInt(int intval) {
        switch (intval) {
            case 0:
                return NORTH;
            case 1:
                return SOUTH;
            case 2:
                return EAST;
            case 3:
                return WEST;
            default:
                return null;
        }
    }
}
