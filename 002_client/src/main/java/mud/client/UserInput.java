/*
 * Tracks which keys are held and which held keys have already been acted on, so that one press
 * triggers its action only once while the key stays down. While input is disabled, the queries
 * report no keys, but the stored state is kept.
 */
package mud.client;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UserInput {
	private boolean enabled;
	private Set<Integer> pressed;
	private Set<Integer> consumed;
	
	public UserInput() {
		enabled = true;
		pressed = new HashSet<Integer>();
		consumed = new HashSet<Integer>();
	}
	
	public void clear() {
		pressed.clear();
		consumed.clear();
	}

	/**
	 * Releases are applied after presses, so a key that appears in both collections ends up
	 * released.
	 */
	public void add(Collection<Integer> pressed, Collection<Integer> released) {
		for(Integer i : pressed) {
			if (i != null) {
				setKeyPressed(i);
			}
		}

		for (Integer i : released){
			if (i != null) {
				setKeyReleased(i);
			}
		}
		
	}
	
	/**
	 * Returns true only on the first call for a held key. For example, after key 32 is pressed,
	 * consumeKey(32) returns true, and it then returns false until setKeyReleased(32) is called.
	 */
	public boolean consumeKey(int key) {
		if (!isEnabled()) {
			return false;
		}

		if (pressed.contains(key)) {
			return consumed.add(key);
		}

		return false;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public boolean isKeyPressed(int key) {
		if (!isEnabled()) {
			return false;
		}
		
		if (pressed.contains(key) && !consumed.contains(key)) {
			return true;
		}

		return false;
	}
	
	public boolean isKeyHeld(int key) {
		if (!isEnabled()) {
			return false;
		}

		return pressed.contains(key);
	}
	
	public boolean isKeyConsumed(int key) {
		return consumed.contains(key);
	}
  
	
	public void setEnabled(boolean e) {
		enabled = e;
	}

	public void setKeyPressed(int key) {
		pressed.add(key);
	}

	public void setKeyReleased(int key) {
		pressed.remove(key);
		consumed.remove(key);
	}
}
