/*
 * Small helpers for padding strings into fixed-length char arrays and for turning a direction into
 * x and y steps.
 */
package mud.common;

public abstract class Utils {

    /**
     * Copies input into an array of exactly length chars, padding with '\0'; for example "ab" with
     * length 4 gives a, b and two '\0' chars.
     */
    public static char[] createFixedLengthCharArray(String input, int length) {
        if (input.length() > length) {
            throw new IllegalArgumentException("Input cannot be larger than the alloted length");
        }
        char[] dest = new char[length];
        System.arraycopy(input.toCharArray(), 0, dest, 0, input.length());
        return dest;
    }
    
    public static int getDeltaX(Direction dir, int dist){
        return (dir==Direction.EAST)?dist:(dir==Direction.WEST)?-dist:0;
    }
    
    public static int getDeltaY(Direction dir, int dist){
        // North subtracts from y, so y grows southward; NORTH with dist 1 gives -1.
        return (dir==Direction.SOUTH)?dist:(dir==Direction.NORTH)?-dist:0;
    }

}
