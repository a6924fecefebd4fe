package mud.common.events;

import java.io.IOException;

import mud.common.Constants;
import mud.common.Direction;
import mud.common.Utils;
import mud.common.idl.clients.Event;
import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.AttackEvent;
import mud.common.idl.clients.EventPackage.DropEvent;
import mud.common.idl.clients.EventPackage.MoveEvent;
import mud.common.idl.clients.EventPackage.PickupEvent;
import mud.common.idl.clients.EventPackage.RemoveObjectEvent;
import mud.common.idl.clients.EventPackage.UseActionEvent;
import mud.common.idl.clients.EventPackage.UseEvent;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.loader.RoomLoader;
import mud.common.objects.Creature;
import mud.common.objects.GameObject;
import mud.common.objects.WalkActivity;
import mud.common.room.Room;

/**
 * The event handler class contains means for handling incoming server
 * events and acting upon them. This is a one-stop EventHandler where
 * every event is sent to a big switch-case and handled there.
 */
public class ServerEventHandler {
    
    //The loader for rooms, objects and items described in XML
    private static RoomLoader loader = new RoomLoader();
    
    /**
     * Not meant to be instantiated.
     */
    protected ServerEventHandler() {}
    
    /**
     * Consume an event pushed by a server, and possibly act upon the current
     * room in some manner. A room init event replaces the room entirely, while
     * others change objects within it.
     * 
     * @param room The current room
     * @param event An event struct parsed to a more readable and API-like
     *              class.
     * @return The processed room
     */
    public static Room process(Room room, Event event) throws IOException {

        // discriminator() throws BAD_OPERATION if the event never had a branch set.
        switch (event.discriminator()) {
        
            //Room reloading from XML
            case Constants.SERVER_EVENT_ROOM_INIT:
                // The incoming room is replaced, so callers must keep the returned room rather
                // than their old reference.
                room = loader.loadRoom(event.roomInitEvent().room_xml);
                break;

            //Move the player around, or act on other players' position
            case Constants.SERVER_EVENT_MOVE:
                MoveEvent me = event.moveEvent();
                GameObject object = room.getObjectById(me.object_id);
                // The old position is captured before setPos so a walk animation starts only when
                // the position actually changed.
                int oldX = object.getX();
                int oldY = object.getY();
                object.setPos(me.x, me.y);
                // An unknown direction code still moves the object but leaves its facing and
                // activity as they were.
                if (Direction.fromInt(me.direction) != null){
                    object.setDirection(Direction.fromInt(me.direction));
                    if (oldX != object.getX() || oldY != object.getY()){
                        // One tile in the new facing direction; for example, EAST gives a step of
                        // (1, 0).
                        object.setActivity(new WalkActivity(Utils.getDeltaX(object.getDirection(), 1), Utils.getDeltaY(object.getDirection(), 1)));
                    }
                }
                break;

            //Use an item in the player's inventory
            case Constants.SERVER_EVENT_USE:
                UseEvent ue = event.useEvent();
                Creature creature = (Creature)room.getObjectById(ue.creature_id);
                UsableItem ui = (UsableItem)creature.getInventory().getItemById(ue.item_id);
                // Using an item consumes it: it leaves the inventory before use() runs.
                creature.getInventory().removeItem(ui);
                ui.use();
                break;

            //Remove a dropped item from a player's inventory
            case Constants.SERVER_EVENT_DROP:
                DropEvent de = event.dropEvent();
                creature = (Creature)room.getObjectById(de.creature_id);
                creature.getInventory().removeItem(de.item_id);
                break;
            
            //Remove an object entirely from the current room
            case Constants.SERVER_EVENT_REMOVE_OBJECT:
                RemoveObjectEvent roe = event.removeObjectEvent();
                room.removeObject(room.getObjectById(roe.object_id));
                break;
            
            //Add an object to the current room
            case Constants.SERVER_EVENT_ADD_OBJECT:
                AddObjectEvent aoe = event.addObjectEvent();
                room.addObject(loader.loadObject(aoe.object_xml));
                break;
            
            //Deal damage to both the attacker and the defender
            case Constants.SERVER_EVENT_ATTACK:
                AttackEvent ae = event.attackEvent();
                Creature attacker = (Creature)room.getObjectById(ae.attacker_id);
                Creature defender = (Creature)room.getObjectById(ae.defender_id);
                // Damage is applied as a delta to current hp, so processing the same event twice
                // deals the damage twice.
                attacker.setHp(attacker.getHp() - ae.attacker_damage);
                defender.setHp(defender.getHp() - ae.defender_damage);
                break;
            
            //Add a picked up item to a creature/player's inventory
            case Constants.SERVER_EVENT_PICKUP:
                PickupEvent pe = event.pickupEvent();
                // The item is built from its XML before the creature is looked up.
                Item item = loader.loadItem(pe.item_xml);
                creature = (Creature)room.getObjectById(pe.creature_id);
                creature.getInventory().addItem(item);
                break;
            
            //Perform action on a gameobject
            case Constants.SERVER_EVENT_USE_ACTION:
                UseActionEvent uae = event.useActionEvent();
                Creature user = (Creature) room.getObjectById(uae.user_id);
                GameObject target = room.getObjectById(uae.target_id);
                target.executeTileAction(user, uae.action_id);
                break;
                
            //Print error message, but continue without crashing
            default:
                // Chat events have no case here and also end up in this branch. The room is
                // returned unchanged.
                System.err.printf("Received event of unknown type: %d\n", event.discriminator());
                break;
        }
        
        return room;
    }
    
}
