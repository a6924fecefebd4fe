/*
 * Runs the client's fixed-rate game loop on its own thread. start() creates the per-session state,
 * starts the SendLoop and launches the thread. On each frame the loop moves key events captured on
 * the AWT thread into UserInput, applies queued server events to the room, lets LocalPlayer turn
 * the input into messages, passes them to the SendLoop, and draws the room. stop() only raises the
 * quit flag; the thread itself tears the state down and clears running. start() therefore throws
 * until that teardown has finished.
 */
package mud.client;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mud.client.corba.ServerConnection;
import mud.client.messages.Message;
import mud.client.view.GameView;
import mud.common.Constants;
import mud.common.events.ServerEventHandler;
import mud.common.idl.clients.Event;
import mud.common.objects.Player;
import mud.common.room.Room;

public class GameLoop implements Runnable, KeyListener
{
	private Thread  thread;
	private boolean running;
	/**
	 * The flag is volatile because stop() is called from another thread and the loop reads it
	 * every frame.
	 */
	private volatile boolean quit;
	private GameView view;
	private Room room;
	private LocalPlayer localPlayer;
	private int playerId;
	private UserInput input;
	/**
	 * The keysPressed and keysReleased buffers are filled by AWT key callbacks and emptied once
	 * per frame, always under the input lock.
	 */
	private List<Integer> keysPressed;
	private List<Integer> keysReleased;
	private List<Event> receiveQueue;
	private List<Message> sendQueue;
	private SendLoop sendLoop;
	
	public GameLoop(GameView view)
	{
		this.view = view;
		sendLoop = new SendLoop();
	}
	
	public void start(ServerConnection sc) {
		if (running) {
			throw new IllegalStateException("GameLoop.start() :: Already running");
		}
		
		running = true;
		quit = false;
		view.start();
		localPlayer = new LocalPlayer(view);
		input = new UserInput();
		keysPressed = new LinkedList<Integer>();
		keysReleased = new LinkedList<Integer>();
		view.addKeyListener(this);
		receiveQueue = new LinkedList<Event>();
		sendQueue = new ArrayList<Message>();
		sendLoop.start(sc);
		thread = new Thread(this, "Client::GameLoop");
		thread.start();
	}
	
	public void stop() {
		quit = true;
	}

	public void run()
	{		
		while (!quit) {
			long time = System.currentTimeMillis();
			
			synchronized (input)
			{
				// The hand-off and clearing happen in one locked block, so a key event that
				// arrives meanwhile lands either before the copy or after the clear, and is never
				// lost.
				input.add(keysPressed, keysReleased);
				keysPressed.clear();
				keysReleased.clear();
			}
			
			update();
			
			// The flag is checked again here so that a stop arriving during update skips drawing.
			if (quit) break;
			
			view.draw(room);
			
			// Sleeps away the rest of the frame. With FRAME_TIME 33 and 15 ms of work it sleeps 18
			// ms; overrunning frames are not made up.
			long dt = (System.currentTimeMillis() - time);
			if (dt < Constants.FRAME_TIME)
			{
				try
				{
					Thread.sleep(Constants.FRAME_TIME - dt);
				}
				catch(InterruptedException e) { }
			}
		}
		
		// running is reset last, so a new start() cannot begin while this teardown is still
		// clearing fields. The key listener goes first, as it locks input.
		view.removeKeyListener(this);	
		receiveQueue = null;
		sendQueue = null;
		sendLoop.stop();
		room = null;
		playerId = 0;
		localPlayer = null;
		keysReleased = null;
		keysPressed = null;
		input = null;
		view.stop();
		running = false;
	}
	
	public void addServerEvent(Event event) {
		synchronized(receiveQueue) {
			receiveQueue.add(event);
		}
	}
	
	protected void updateServerEvents() {
		Event event;
		
		// Handle all new events
		do {
			event = null;
			synchronized(receiveQueue) {
				if (!receiveQueue.isEmpty()) {
					// Events are taken one at a time under the lock, so addServerEvent is not
					// blocked while an event is being processed.
					event = receiveQueue.remove(0);
				}
			}
			
			// Nothing more to do, exit the loop
			if (event == null) break;
			
			// Handle event
			try {
				// Each event yields a replacement room, which may be null; the player is looked up
				// again because the room object may have changed.
				room = ServerEventHandler.process(room, event);
				if (room != null) {
					localPlayer.setPlayer((Player)room.getObjectById(playerId));
				}
			} catch (RuntimeException re) {
				// A failing event is logged and skipped, and the loop goes on to the events queued
				// after it.
				re.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		} while (event != null);
	}
	
	public void update() {
		// The queue is cleared first, so each frame sends only the messages built during that
		// frame.
		sendQueue.clear();
		
		// Handle events from server
		updateServerEvents();
		
		// Process client input
		localPlayer.update(input, sendQueue);
		
		// Push events to server
		sendLoop.update(sendQueue);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ESCAPE)
		{
			System.exit(1);
		}
		else
		{
			synchronized (input) {
				// The cast makes this call remove(Object) rather than remove(int index). If a key
				// is released and pressed again within one frame, only the press is left.
				keysReleased.remove((Integer)e.getKeyCode());
				keysPressed.add(e.getKeyCode());
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		synchronized (input) {
			keysReleased.add(e.getKeyCode());
		}
	}

	@Override
	public void keyTyped(KeyEvent e) { }
	
	public void setPlayerId(int pid) {
		playerId = pid;
	}
}
