/*
 * Turns the frame's UserInput into server request messages for the player this client controls.
 * GameLoop calls update once per frame with its send queue. It calls setPlayer whenever it looks
 * the player up in the room again. setPlayer moves the inventory listener, so removing an item
 * from the current player's inventory hides the context menu. Context-menu actions arrive from the
 * Swing thread through addContextMenuEvent and are drained into the send queue by update. Menu
 * work is posted with invokeLater because update runs on the game-loop thread.
 */
package mud.client;

import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import mud.client.messages.AttackRequest;
import mud.client.messages.Message;
import mud.client.messages.MoveRequest;
import mud.client.view.GameView;
import mud.client.view.contextmenu.ContextMenu;
import mud.client.view.contextmenu.ContextMenuEvent;
import mud.common.items.Item;
import mud.common.objects.InventoryListener;
import mud.common.objects.Player;

public class LocalPlayer {

	private GameView gameView;
	private Player player;
	private InventoryListener inventoryListener;
	private ContextMenu contextMenu;
	/**
	 * The menuOpen flag is refreshed from the menu's visibility at each update, because the menu
	 * itself changes on the Swing thread.
	 */
	private boolean menuOpen;
	private List<ContextMenuEvent> contextEvents;
	
	public LocalPlayer(GameView gameView) {
		this.gameView = gameView;
		this.contextMenu = new ContextMenu();
		this.contextEvents = new LinkedList<ContextMenuEvent>();
		this.inventoryListener = new InventoryListener() {
			public void onItemAdded(Item item) { }
			public void onItemRemoved(Item item) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						contextMenu.setVisible(false);
					}
				});
			}
		};
	}

	public void update(UserInput input, Collection<Message> sendQueue) {
		
		// Ignore input while there is no player or it is busy with an activity
		if (player == null || player.getActivity() != null) return;
		
		// Get player position
		int x = player.getX();
		int y = player.getY();

		// Check if context menu is open
		menuOpen = contextMenu.isVisible();

		// Process key events
		if (input.consumeKey(KeyEvent.VK_Z))
		{
			// Attack only if context menu is not open
			if (!menuOpen) sendQueue.add(new AttackRequest());
		}
		else if (input.consumeKey(KeyEvent.VK_X))
		{
			input.clear();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Whether to show or hide is decided when the task runs on the Swing thread,
					// not from menuOpen, which may be stale by then.
					if (!contextMenu.isVisible())
					{
						// Show context menu
						contextMenu.show(LocalPlayer.this, gameView,
								gameView.getWidth() / 2,
								gameView.getHeight() / 2);
					}
					else
					{
						// Hide context menu
						contextMenu.setVisible(false);
					}
				}
			});
		}
		
		// Movement
		if (input.isKeyHeld(KeyEvent.VK_UP))
		{
			sendQueue.add(new MoveRequest(x, y - 1));
		}
		else if (input.isKeyHeld(KeyEvent.VK_DOWN))
		{
			sendQueue.add(new MoveRequest(x, y + 1));
		}
		else if (input.isKeyHeld(KeyEvent.VK_LEFT))
		{
			sendQueue.add(new MoveRequest(x - 1, y));
		}
		else if (input.isKeyHeld(KeyEvent.VK_RIGHT))
		{
			sendQueue.add(new MoveRequest(x + 1, y));
		}
		
		// Get contextmenu events
		synchronized (contextEvents)
		{
			while (!contextEvents.isEmpty())
			{
				try
				{
					// If getMessage throws for an event, that event is logged and dropped, and the
					// remaining events are still drained.
					sendQueue.add(contextEvents.remove(0).getMessage());
				}
				catch (RuntimeException re)
				{
					re.printStackTrace();
				}
			}
		}
	}
	
	public void addContextMenuEvent(ContextMenuEvent event) {
		synchronized (contextEvents) {
			contextEvents.add(event);
		}
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public void setPlayer(Player p) {
		// GameLoop passes the player after every server event; the identity check keeps the same
		// listener from being added again each time.
		if (player != p) {
			if (player != null)
			{
				player.getInventory().removeListener(inventoryListener);
			}
			
			player = p;
			
			if (player != null)
			{
				player.getInventory().addListener(inventoryListener);
			}
		}
	}

}
