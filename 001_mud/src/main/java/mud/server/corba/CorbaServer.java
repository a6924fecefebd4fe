package mud.server.corba;

import java.util.Properties;

import mud.common.Constants;
import mud.common.idl.servers.Server;
import mud.common.idl.servers.ServerHelper;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Runs the ORB on its own thread, registers a ServerImpl servant as "GameServer" in the naming
 * service, then serves calls until shutdown.
 */
public class CorbaServer implements Runnable 
{
    private ORB orb;
    private org.omg.CORBA.Object obj;
    
    private String[] args;
    
    private Properties properties = new Properties();
    
    private Thread thread;
    private boolean running;
    
    public CorbaServer(String servername, String port, String[] args)
    {
        // Null arguments leave the ORB defaults for initial host and port. The command-line args
        // given to ORB.init can also set them.
        if(port != null)
            properties.put("org.omg.CORBA.ORBInitialPort", port);
        
        if(servername != null)
            properties.put("org.omg.CORBA.ORBInitialHost", servername);
        
        this.args = args;
    }
    
    public void start()
    {
        // The ORB is created here, so stop can shut it down as soon as start has returned.
        this.orb = ORB.init(args, this.properties);
        thread = new Thread(this);
        thread.start();
        
        running = true;
    }
    
    public void stop()
    {
        if(!running)
            return;
        
        // shutdown(false) returns without waiting for requests in progress, and it makes orb.run
        // in the worker thread return.
        this.orb.shutdown(false);
        this.orb = null;
        this.obj = null;
        
        this.running = false;
    }
    
    @Override
    public void run() 
    {
        try
        {
            // get reference to rootpoa & activate the POAManager
            POA rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            rootPoa.the_POAManager().activate();

            // get a reference to the name service
            this.obj = orb.resolve_initial_references("NameService");
            NamingContextExt ncRef = NamingContextExtHelper.narrow(this.obj);

            // create a servant and register it with the ORB
            ServerImpl server = new ServerImpl(this.orb, Constants.BroadCastThreads);

            // Servant to reference
            org.omg.CORBA.Object ref = rootPoa.servant_to_reference(server);
            Server href = ServerHelper.narrow(ref);


            // Service registration
            String name = "GameServer";
            NameComponent[] path = ncRef.to_name(name);
            // rebind replaces any existing "GameServer" binding instead of failing when the name
            // is taken.
            ncRef.rebind(path, href);

            // wait for invocations from clients
            orb.run();
        }
        catch (Exception e)
        {
            // Any setup failure ends the thread after printing the trace, and running stays true.
            e.printStackTrace();
        }
    }
}
