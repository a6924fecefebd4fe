/*
 * Applies player and monster commands to the game state: movement, attacks, tile actions and item
 * use. Each id-based entry point first checks the login and finds the caller's Player in its room.
 * It rejects dead players and players with an activity in progress. Accepted commands become an
 * Event that server.executeAndSend runs for the room, and rejected ones return false without
 * sending anything. attack also broadcasts readable messages and drops a loot bag for each dying
 * creature that carries items.
 */
package mud.server.corba;

import java.util.Collection;
import java.util.Iterator;

import mud.common.Constants;
import mud.common.Direction;
import mud.common.Utils;
import mud.common.idl.clients.Event;
import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.AttackEvent;
import mud.common.idl.clients.EventPackage.MoveEvent;
import mud.common.idl.clients.EventPackage.UseActionEvent;
import mud.common.idl.clients.EventPackage.UseEvent;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
import mud.common.image.ImageRect;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.objects.Creature;
import mud.common.objects.GameObject;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.objects.Transporter;
import mud.common.objects.Treasure;
import mud.common.room.GameTile;
import mud.common.room.Room;
import mud.common.room.TileAction;

public class GameLogic 
{
    private ServerImpl server;
    
    public GameLogic(ServerImpl server)
    {
        this.server = server;
    }
    
    /**
     * Throws InvalidSecurityToken for an id that is not logged in; each id-based method calls it
     * before anything else.
     */
    protected void checkLogin(int id) throws InvalidSecurityToken 
    {
        if (!server.isLoggedIn(id)) throw new InvalidSecurityToken();
    }
    
    public boolean move(int id, int targetX, int targetY) throws InvalidSecurityToken 
    {
        checkLogin(id);
        Room room = server.getRoomByUser(id);
        if(room == null) return false;
        GameObject object = room.getObjectById(id);

        if(!(object instanceof Player))
            return false;
        
        return move((Player) object, targetX, targetY);
    }
    
    /**
     * Monster threads also call this directly, so it takes any Creature and needs no login.
     */
    public boolean move(Creature creature, int targetX, int targetY)
    {
        Room room = creature.getRoom();
        if(creature.getHp() <= 0) 
            return false;
        // The player is currently in an activity, which must be finished first
        if(creature.getActivity() != null)
            return false;

        int px = creature.getX();
        int py = creature.getY();

        // Only a step of one tile along one axis is allowed.
        if(Math.abs(px - targetX) + Math.abs(py - targetY) != 1)
            return false;

        // From (4,4), a target of (4,3) has a different y with py > targetY and gives NORTH; a
        // target of (5,4) has the same y with px < targetX and gives EAST.
        Direction dir;

        if(py == targetY)
            dir = px < targetX ? Direction.EAST : Direction.WEST;

        else
            dir = py < targetY ? Direction.SOUTH : Direction.NORTH;

        // A target outside the room returns false and sends nothing.
        if(!(targetX < 0 || targetY < 0 || targetX >= room.getWidth() || targetY >= room.getHeight()))
        {
            if(!room.getTile(targetX, targetY).isFree())
            {
                // Only a Player is carried through a Transporter on the blocked tile.
                // setPlayerRoom receives the target room, the target coordinates and the facing
                // direction.
                for(GameObject o : room.getTile(targetX, targetY).getObjects())
                {
                    // Check if the object is a transporter and if the
                    // player is currently doing the move.
                    if(o instanceof Transporter && creature instanceof Player)
                    {
                        Transporter t = (Transporter) o;
                        server.setPlayerRoom((Player) creature, t.getTargetRoomId(), t.getTargetX(),t.getTargetY(),dir);
                        return true; // Move event will not be sent.
                    }
                }
                // Destination is occupied step right here..
                Event event = new Event();
                // The event sent for a blocked step holds the unchanged position together with the
                // new direction.
                event.moveEvent(new MoveEvent(px, py, dir.asInt(), creature.getId()));
                server.executeAndSend(room, event);
                return false;
            }

            Event event = new Event();
            event.moveEvent(new MoveEvent(targetX, targetY, dir.asInt(), creature.getId()));
            server.executeAndSend(room, event);
            return true;
        }
        return false;
    }

    /**
     * Attacks the creature on the tile the player faces.
     */
    public boolean attack(int id) throws InvalidSecurityToken 
    {
        checkLogin(id);
        Room room = server.getRoomByUser(id);
        if(room == null) return false;
        GameObject object = room.getObjectById(id);

        if(!(object instanceof Player))
            return false;

        Player player = (Player) object;

        int px = player.getX();
        int py = player.getY();

        if(player.getHp() <= 0) return false;

        // The player is currently in an activity, which must be finished first
        if(player.getActivity() != null)
            return false;

        // The target cell is one step in the facing direction; a null tile from getTile ends the
        // call with false.
        int tx = px + Utils.getDeltaX(player.getDirection(), 1);
        int ty = py + Utils.getDeltaY(player.getDirection(), 1);

        GameTile targetTile = room.getTile(tx, ty);

        if(targetTile == null)
            return false;

        Creature target = null;

        // When several creatures share the tile, the last one in the tile's object order is
        // attacked.
        for(GameObject o : targetTile.getObjects())
        {
            if(o instanceof Creature)
                target = (Creature)o;
        }

        if(target == null)
            return false;

        // Only monsters strike back; a player target takes damage without dealing any.
        boolean backAttack = target instanceof Monster;

        int pATK = player.getAttack(), pDEF = player.getDefense();
        int tATK = target.getAttack(), tDEF = target.getDefense();

        // Damage is attack minus defence, floored at zero: attack 7 against defence 3 gives 4, and
        // attack 2 against defence 5 gives 0.
        int playerDamage = backAttack ? Math.max(0, tATK - pDEF) : 0;
        int targetDamage = Math.max(0, pATK - tDEF);

        // Names are escaped because the messages carry HTML, as the death messages' font tags
        // show; a name containing "<b>" is sent as "&lt;b&gt;".
        String playerName = escapeHtml(server.getUser(player.getId()).getName());
        String targetName = "the monster";

        if(target instanceof Player)
            targetName = escapeHtml(server.getUser(target.getId()).getName());

        // Both messages go out before the AttackEvent is executed.
        server.sendMessage(0, "%s attacks %s for %d damage...", playerName, targetName, targetDamage);

        if(backAttack)
            server.sendMessage(0, "%s attacks %s for %d damage...", targetName, playerName, playerDamage);


        Event event = new Event();
        event.attackEvent(new AttackEvent(player.getId(), target.getId(), playerDamage, targetDamage));

        server.executeAndSend(room, event);

        // These hp checks run after executeAndSend. The player and the target are checked
        // separately, so one attack can report both as dead.
        if(player.getHp() <= 0)
        {
            dumpInventory(room, player);
            server.sendMessage(0, "<font color=red>%s has died.</font>", playerName);
        }

        if(target.getHp() <= 0)
        {
            dumpInventory(room, target);
            server.sendMessage(0, "<font color=red>%s has died.</font>", targetName);
        }

        return true;
    }

    /**
     * Replaces each of &, <, > and the two quote characters with an entity and keeps every other
     * character. Each character is handled once, so the input "&lt;" becomes "&amp;lt;". A null
     * input gives null.
     */
    static String escapeHtml(String text)
    {
        if(text == null)
            return null;

        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch(c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Drops a Treasure holding the creature's items at the creature's coordinates, with a fresh id
     * from the server; an empty inventory drops nothing.
     */
    private void dumpInventory(Room room, Creature cr)
    {
        if(!cr.getInventory().isEmpty())
        {
            // Create a loot bag.
            Treasure lostItems = new Treasure(server.generateId(), 
                                              new ImageRect("sprite.png",128,0,Constants.TILE_SIZE,Constants.TILE_SIZE));
            
            lostItems.setPos(cr.getX(), cr.getY());
            lostItems.getInventory().addAll(cr.getInventory());

            Event e = new Event();
            // Executing the event adds the bag to this room, and the clients get it in XML form.
            e.addObjectEvent(new AddObjectEvent(lostItems.toXml().toXmlString()));
            server.executeAndSend(room, e);
        }
    }

    /**
     * Runs the action on the faced tile whose object id and action id both match. Only the first
     * match is sent, and false means nothing matched.
     */
    public boolean action(int id,int objectId,int actionId) throws InvalidSecurityToken 
    {
        checkLogin(id);
        Room room = server.getRoomByUser(id);
        if(room == null) return false;
        GameObject object = room.getObjectById(id);

        if(!(object instanceof Player))
            return false;

        Player player = (Player) object;

        if(player.getHp() <= 0) return false;

        // The player is currently in an activity, which must be finished first
        if(player.getActivity() != null)
            return false;

        int px = player.getX();
        int py = player.getY();

        int tx = px + Utils.getDeltaX(player.getDirection(), 1);
        int ty = py + Utils.getDeltaY(player.getDirection(), 1);

        GameTile targetTile = room.getTile(tx, ty);

        if(targetTile == null)
            return false;

        Collection<TileAction> actions = targetTile.getActions();

        for(TileAction ta : actions)
        {
            if(ta.getObjectId() == objectId && ta.getId() == actionId)
            {
                Event event = new Event();
                event.useActionEvent(new UseActionEvent(player.getId(), objectId, actionId));
                server.executeAndSend(room, event);
                
                return true;
            }
        }

        return false;
    }

    /**
     * Uses an inventory item only when it exists, is a UsableItem and its canUse allows it; the
     * UseEvent is then executed for the room.
     */
    public boolean useItem(int id, int itemId) 
            throws InvalidSecurityToken
    {
        checkLogin(id);
        Room room = server.getRoomByUser(id);
        if(room == null) return false;
        GameObject object = room.getObjectById(id);
        
        if(!(object instanceof Player))
            return false;
        
        Player player = (Player) object;
        
        if(player.getHp() <= 0) return false;
        
        // The player is currently in an activity, which must be finished first
        if(player.getActivity() != null)
            return false;

        Item item = player.getInventory().getItemById(itemId);

        if(item == null || !(item instanceof UsableItem))
            return false;
        else
        {
            UsableItem ui = (UsableItem)item;
            
            if(!ui.canUse())
                return false;
            
            Event event=  new Event();
            event.useEvent(new UseEvent(ui.getId(), player.getId()));
            server.executeAndSend(room, event);
            
            return true;
        }
    }
}
