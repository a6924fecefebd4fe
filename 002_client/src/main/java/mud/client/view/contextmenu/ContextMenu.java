/*
 * Shows a right-click popup with an Inventory submenu, an Action submenu and an Exit entry. Each
 * call to show rebuilds both submenus from the local player's current state. Choosing an entry
 * wraps the item or tile action in a ContextMenuEvent and hands it to the LocalPlayer.
 */
package mud.client.view.contextmenu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mud.client.LocalPlayer;
import mud.common.Utils;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.objects.Player;
import mud.common.room.GameTile;
import mud.common.room.TileAction;

/**
 * Right-click context menu with inventory and action sections.
 */
public class ContextMenu extends JPopupMenu {
    private JMenu itemMenu;
    private JMenu actionMenu;

    public ContextMenu() {
        // This static setting makes every popup created afterwards heavyweight, so menus can draw
        // over heavyweight components.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        this.add(itemMenu = createItemMenu());
        this.add(actionMenu = createActionMenu());
        // ExitItem is an Action, so add builds a menu item labelled "Exit" with the x accelerator.
        this.add(new ExitItem(this));
    }

    public void show(final LocalPlayer lp, final Component invoker, final int x, final int y) {
        final Player player = lp.getPlayer();

        // Without clearing, entries from earlier openings would pile up.
        itemMenu.removeAll();
        if (!player.getInventory().getItems().isEmpty()) {
            for (Item i : player.getInventory().getItems()) {
                String prefix = "";
                // Equipped items are found by identity and get an "(E) " prefix.
                if (i == player.getWeapon() || i == player.getArmor())
                    prefix = "(E) ";
                JMenuItem mi = new JMenuItem(prefix + i.getLabel());
                mi.setEnabled(false);
                itemMenu.add(mi);

                // Only usable items are enabled. A usable item whose canUse is false stays enabled
                // but has no listener, so clicking it does nothing.
                if (i instanceof UsableItem) {
                    mi.setEnabled(true);
                    final UsableItem ui = (UsableItem)i;
                    if (ui.canUse()) {
                        mi.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                lp.addContextMenuEvent(new ContextItemEvent(ui));
                            }
                        });
                    }
                }
            }
        } else {
            JMenuItem mi = new JMenuItem("<html><font color='#888888'>&lt;no items in inventory&gt;</font></html>");
            mi.setEnabled(false);
            itemMenu.add(mi);
        }

        // Value of each "action" is a TileAction attached to the GameTile the player's facing
        actionMenu.removeAll();
        // Looks at the tile one step ahead in the player's facing direction; a null tile is
        // treated like one with no actions.
        final GameTile nextTile = player.getRoom().getTile(player.getX() + Utils.getDeltaX(player.getDirection(), 1),
                player.getY() + Utils.getDeltaY(player.getDirection(), 1));
        if (nextTile != null && !nextTile.getActions().isEmpty()) {
            for (final TileAction action : nextTile.getActions()) {
                JMenuItem mi = new JMenuItem(action.getLabel());
                mi.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        lp.addContextMenuEvent(new ContextActionEvent(action));

                    }
                });
                actionMenu.add(mi);
            }
        } else {
            JMenuItem mi = new JMenuItem("<html><font color='#888888'>&lt;no actions possible&gt;</font></html>");
            mi.setEnabled(false);
            actionMenu.add(mi);
        }

        // Shown only after both submenus are rebuilt, so the popup matches the current state.
        super.show(invoker, x, y);
    }

    /**
     * The two factories are protected so subclasses can swap in other submenus.
     */
    protected JMenu createItemMenu() {
        return new JMenu("Inventory");
    }

    protected JMenu createActionMenu() {
        return new JMenu("Action");
    }
}
