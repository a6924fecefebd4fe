package mud.client;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import mud.client.corba.ServerConnection;
import mud.client.messages.Message;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public class SendLoop implements Runnable {
	private Thread thread;
	private boolean running;
	private boolean quit;
	private ServerConnection serverConnection;
	private List<Message> sendQueue;

	public void start(ServerConnection sc) {
		if (running) {
			throw new IllegalStateException("SendLoop.start() :: Already running");
		}
		// running is cleared only when run() ends, so a new start() fails until the previous
		// thread has finished.
		running = true;
		quit = false;
		serverConnection = sc;
		sendQueue = new LinkedList<Message>();
		thread = new Thread(this, "Client::SendLoop");
		thread.start();
	}
	
	public void stop() {
		synchronized(this) {
			quit = true;
			// Wake the sender thread so it can see the quit flag.
			this.notify();
		}
	}
	
	public void update(Collection<Message> newMessages) {
		if (!newMessages.isEmpty()) {
			synchronized(this) {
				sendQueue.addAll(newMessages);
				this.notify();
			}
		}
	}

	public void run() {
		while (!quit) {
			synchronized(this) {
				// Messages run while the lock is held, so update() waits until the queue has been
				// drained. A failed message is logged and skipped, and the rest are still sent.
				while(!sendQueue.isEmpty()) {
					Message m = sendQueue.remove(0);
					try {
						m.execute(serverConnection);
					} catch (InvalidSecurityToken e) {
						e.printStackTrace();
					} catch (AuthenticationException e) {
						e.printStackTrace();
					}
				}
				
				// Sleeps until update() or stop() calls notify, unless stop() came before the lock
				// was taken. An interrupt just loops round to check quit again.
				try {
					if (!quit) wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		
		// Messages still queued when quit is seen are dropped.
		sendQueue = null;
		serverConnection = null;
		running = false;
	}
}
