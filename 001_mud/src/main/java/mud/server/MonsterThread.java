/*
 * Drives the monsters of one room on its own thread. Every 250 ms run copies the room's objects
 * and updates each Monster while holding the server lock, so monster moves do not interleave with
 * other work that locks the server. An update fills a distance grid over free tiles from the
 * monster and picks the nearest reachable player. The monster then steps one tile toward that
 * player, or one tile in a random direction when none is reachable. Each step goes through
 * GameLogic.move, which applies the movement rules.
 */
package mud.server;

import java.util.Collection;

import mud.common.objects.GameObject;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.room.Room;
import mud.server.corba.GameLogic;
import mud.server.corba.ServerImpl;

public class MonsterThread implements Runnable
{
    private Thread thread;
    private volatile boolean running;
    /**
     * Set by stop and checked once per pass, so the thread ends after its current pass and sleep
     * and then clears running.
     */
    private volatile boolean quit;
    
    private ServerImpl server;
    private GameLogic gameLogic;
    private Room room;

    public MonsterThread(ServerImpl server, GameLogic gameLogic, Room room) 
    {
        this.server = server;
        this.gameLogic = gameLogic;
        this.room = room;
    }
    
    public void start()
    {
        if (running) throw new IllegalArgumentException("MonsterThread.start() :: Already running");
        running = true;
        thread = new Thread(this, "MonsterThread::" + room.getId());
        thread.start();
    }
    
    public void stop()
    {
        thread = null;
        quit = true;
    }

    @Override
    public void run() 
    {
        while (!quit) 
        {
            // Iterating an array copy keeps the pass unaffected by objects added or removed while
            // it runs.
            GameObject[] objects = room.getObjects().toArray(new GameObject[0]);
            
            for (GameObject go : objects) 
            {
                if (go instanceof Monster) 
                {
                    synchronized (server) 
                    {
                        updateMonster((Monster) go);
                    }
                }
            }
            try 
            {
                Thread.sleep(250L);
            } 
            catch (InterruptedException e) {}
        }
        running = false;
    }
    
    protected void updateMonster(Monster monster) 
    {
        int dx = 0;
        int dy = 0;
        // Each cell starts at Short.MAX_VALUE, meaning not reached, and the fill lowers it.
        short[][] dist = new short[room.getWidth()][room.getHeight()];
        
        for (int x = 0; x < dist.length; x++) 
            for (int y = 0; y < dist[x].length; y++) 
                dist[x][y] = Short.MAX_VALUE;
        
        floodFillDist(room, dist, monster.getX(), monster.getY(), (short) 0);
        Player player = findClosestPlayer(room.getObjects(), dist);
        
        if (player == null) 
        {
            // Moving in a random direction when there is 
            // no reachable player.
            int[] dxs = {-1, 1, 0, 0};
            int[] dys = {0, 0, -1, 1};
            int r = ServerImpl.random.nextInt();
            // r & 3 is always 0 to 3, even for negative r: r = -5 gives 3, so dx is 0 and dy is 1.
            dx = dxs[r & 3];
            dy = dys[r & 3];
        } 
        else 
        {
            // Move one position in the direction of the player.
            if (player.getX() < monster.getX()) dx = -1;
            else if (player.getX() > monster.getX()) dx = 1;
            else if (player.getY() < monster.getY()) dy = -1;
            else if (player.getY() > monster.getY()) dy = 1;
        }
        // The x gap is closed before the y gap, so a monster at (5,5) with a player at (3,7) tries
        // (4,5). move can still refuse the step, for example for an occupied tile or a dead
        // monster.
        gameLogic.move(monster, monster.getX() + dx, monster.getY() + dy);
    }

    /**
     * Depth-first fill that writes the step count from the start cell into each reachable
     * non-solid cell. A cell is visited again only when it is reached with a smaller count, so it
     * ends with the shortest walking distance. For example, a cell first reached at 5 steps and
     * later at 3 is rewritten to 3 and its neighbours are filled again.
     */
    protected void floodFillDist(Room room, short[][] dist, int x, int y, short d)
    {
        if (x < 0 || y < 0 || x >= room.getWidth() || y >= room.getHeight())
            return;
        if (room.getTile(x, y).isSolid()) return;
        if (dist[x][y] <= d) return;
        dist[x][y] = d;
        d++;
        floodFillDist(room, dist, x - 1, y, d);
        floodFillDist(room, dist, x + 1, y, d);
        floodFillDist(room, dist, x, y - 1, d);
        floodFillDist(room, dist, x, y + 1, d);
    }
    
    protected Player findClosestPlayer(Collection<GameObject> objects, short[][] dist)
    {
        Player best = null;
        short bestDist = Short.MAX_VALUE;
        for (GameObject o : objects) 
        {
            // Strict < keeps the first of several equally close players. Players on unreached
            // cells keep Short.MAX_VALUE and never win, so the result is null when no player is
            // reachable.
            if (o instanceof Player && dist[o.getX()][o.getY()] < bestDist) 
            {
                best = (Player) o;
                bestDist = dist[o.getX()][o.getY()];
            }
        }
        return best;
    }

    public boolean isRunning() 
    {
        return running;
    }
}
