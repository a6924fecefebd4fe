/*
 * Declares an empty public class with no fields or methods.
 */
package mud.client;

public class Game {
}
