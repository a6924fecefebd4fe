package mud.client.corba;

import javax.swing.SwingUtilities;

import mud.client.ChatView;
import mud.client.GameLoop;
import mud.common.Constants;
import mud.common.idl.clients.ClientPOA;
import mud.common.idl.clients.Event;

/**
 * CORBA servant the server calls to push events to this client. Events that arrive before init()
 * are logged and dropped.
 */
public class ClientImpl extends ClientPOA {
	
	private boolean inited;
	private GameLoop gameLoop;
	private ChatView chatView;

	public ClientImpl() {
		super();
	}
	
	public void init(GameLoop gl, ChatView cv) {
		this.inited = true;
		this.gameLoop = gl;
		this.chatView = cv;
	}
	
	@Override
	public void pushEvent(final Event event) {
		if (!inited) {
			System.err.println("ClientImpl.pushEvent() :: Discarding event " + event.discriminator());
			return;
		}
		
		//Chat messages need to go to the chat display, not the game event queue.
		switch (event.discriminator()) {
		// A chat event is shown on the Swing thread, and trim strips leading and trailing spaces
		// and control characters from the fixed-size array.
		case Constants.SERVER_EVENT_CHAT:
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run(){
					chatView.appendText(new String(event.chatEvent().message).trim());
				}
			});
			break;
		default:
			gameLoop.addServerEvent(event);
			break;
		}
    }
}
