/*
 * Associates one Room with the users in it, keyed by user id in a Hashtable, so adding a user
 * whose id is already present replaces the earlier entry.
 */
package mud.server.corba;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import mud.common.room.Room;

public class RoomInfo
{
    private Room room;
    private Map<Integer,User> users;
    
    public RoomInfo(Room room)
    {
        this.room = room;
        users = new Hashtable<Integer, User>();
    }
    
    public void addUser(User user)
    {
        this.users.put(user.getId(), user);
    }
    
    public void removeUser(int userId)
    {
        this.users.remove(userId);
    }
    
    public int getId()
    {
        return this.room.getId();
    }
    
    public Room getRoom()
    {
        return this.room;
    }
    
    public Collection<User> getUsersInRoom()
    {
        // The result is a read-only view backed by the map, so it reflects later adds and removes.
        return Collections.unmodifiableCollection(this.users.values());
    }
}
