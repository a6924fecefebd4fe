/*
 * Fans game events out to client connections through a shared queue and a pool of worker threads.
 * The sendTo methods only take a snapshot of the target connections and enqueue one
 * EventInformation per connection, so callers never wait on remote delivery. Workers pop these
 * entries and call send on each. The single instance is created by the first getInstance call that
 * passes a server, and start must run before queued events are delivered.
 */
package mud.server;

import mud.common.idl.clients.Event;
import mud.server.corba.ClientConnection;
import mud.server.corba.ServerImpl;

public class EventBroadcaster 
{
    private ServerImpl server;
    private int maxThreads;
    /**
     * Holds one entry per target connection; the sendTo methods fill it and the workers drain it.
     */
    private WaitQueue<EventInformation> queue;
    /**
     * Replaced on each start and cleared by stop; each worker compares it with the pool it was
     * started in.
     */
    private volatile Thread[] threadpool;
    private volatile boolean running;
    
    private static EventBroadcaster instance;

    private EventBroadcaster(ServerImpl server, int maxthreads)
    {
        this.server = server;
        this.maxThreads = maxthreads;
        queue = new WaitQueue<EventInformation>();
    }
    
    /**
     * Creates the instance on the first call, which must pass a non-null server. Later calls
     * return the same instance and ignore maxthreads, so the first call fixes the pool size.
     */
    public static EventBroadcaster getInstance(ServerImpl server, int maxthreads)
            throws java.lang.InstantiationException
    {
        if(server == null && instance == null)
            throw new InstantiationException("The Broadcaster has not been initialised.");
        
        if(instance == null)
            instance = new EventBroadcaster(server, maxthreads);
        if(instance.server == null)
            instance.server = server;

        return instance;
    }
    
    /**
     * Throws InstantiationException when no earlier call has created the instance.
     */
    public static  EventBroadcaster getInstance()
            throws java.lang.InstantiationException
    {
        return getInstance(null,0);
    }
    
    public void sendToRoom(int roomid,Event event)
    {
        ClientConnection[] clients;
        
        // The connection list is read under the server lock, and the events are queued after the
        // lock is released, so pushing never holds it.
        synchronized(server)
        {
            clients = server.getConnectionsByRoom(roomid);
        }
        
        for(ClientConnection clientConnection: clients)
            this.queue.push(new EventInformation(event, clientConnection));
    }
    
    public void sendToAll(Event event)
    {
        ClientConnection[] clients;
        
        synchronized(server)
        {
            clients = server.getAllConnections();
        }
        
        for(ClientConnection clientConnection: clients)
            this.queue.push(new EventInformation(event, clientConnection));
    }
    
    public void sendToSingle(Event event, ClientConnection client)
    {
        this.queue.push(new EventInformation(event, client));
    }
    
    private void createThreads(int count)
    {
        threadpool = new Thread[count];
        
        // Set before any thread starts, since a worker whose first check saw false would leave its
        // loop at once.
        running = true;
        
        // One Runnable is shared by all workers. Each blocks in pop until an event arrives and
        // loops while running is set and its pool is the current one, so a worker of a stopped
        // pool leaves even after a new start.
        final Thread[] pool = threadpool;
        Runnable target= new Runnable()
            {
                @Override
                public void run()
                {
                    while(running && threadpool == pool)
                    {
                        EventInformation info = queue.pop();
                        // pop returns null when stop interrupts the wait.
                        if(info != null)
                            info.send(server);
                    }
                }
            };
        
        // With a count of zero no worker starts and queued events stay in the queue.
        for(int i = 0; i < threadpool.length; i++)
        {
            threadpool[i] = new Thread(target);
            threadpool[i].start();
        }
    }
    
    /**
     * Does nothing while a pool is running; otherwise it starts maxThreads workers.
     */
    public void start()
    {
        if(running)
            return;
        
        createThreads(this.maxThreads);
    }
    
    public void stop()
    {
        if(!running)
            return;
        
        // Each worker leaves its loop once its current send has returned; one waiting in pop is
        // interrupted.
        running = false;
        
        for(int i = 0; i < threadpool.length; i++)
        {
            threadpool[i].interrupt();
            threadpool[i] = null;
        }
        
        threadpool = null;
    }
}
