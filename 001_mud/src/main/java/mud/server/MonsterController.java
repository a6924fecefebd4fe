package mud.server;

import java.util.Collection;
import java.util.Iterator;

import mud.common.room.Room;
import mud.server.corba.GameLogic;
import mud.server.corba.ServerImpl;

/**
 * Runs one MonsterThread per room.
 */
public class MonsterController
{
    private MonsterThread[] threads;
    
    public void start(ServerImpl server, GameLogic gameLogic, Collection<Room> rooms)
    {
        if (isRunning()) 
            throw new IllegalStateException("MonsterController.start() :: Already running");
        
        // The array is sized once from rooms.size(), and the loop below assumes the collection
        // keeps that size while threads start.
        threads = new MonsterThread[rooms.size()];
        
        Iterator<Room> i = rooms.iterator();
        for (int n = 0; n < rooms.size(); n++) 
        {
            threads[n] = new MonsterThread(server, gameLogic, i.next());
            threads[n].start();
        }
    }
    
    public void stop()
    {
        // This only sets each thread's quit flag. Threads finish their current pass and sleep
        // before isRunning turns false, so the array is kept for isRunning to read.
        for (int n = 0; n < threads.length; n++) threads[n].stop();
    }

    /**
     * True while any room thread has not yet left its loop, so start is refused until every
     * stopped thread has finished.
     */
    protected boolean isRunning()
    {
        if (threads != null) {
            for (MonsterThread t : threads) {
                if (t.isRunning()) return true;
            }
        }
        return false;
    }
}
