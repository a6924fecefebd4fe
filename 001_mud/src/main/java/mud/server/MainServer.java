/*
 * Starts the CORBA server against a naming service on localhost at the ORB's default port; stop
 * shuts it down and then stops the event broadcaster.
 */
package mud.server;

import java.util.logging.Level;
import java.util.logging.Logger;

import mud.server.corba.CorbaServer;

public class MainServer 
{
    private CorbaServer server;
    
    public MainServer(String[] args)
    {
        server = new CorbaServer("localhost", null, args);
    }
    
    public static void main(String[] args) 
    {
        MainServer main = new MainServer(args);
        main.start();
    }
    
    public void start()
    {
        server.start();
    }
    
    public void stop()
    {
        try 
        {
            server.stop();
            // Throws, and the exception is only logged, when no broadcaster was ever created.
            EventBroadcaster.getInstance().stop();
        } 
        catch (InstantiationException ex) 
        {
            Logger.getLogger(MainServer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
