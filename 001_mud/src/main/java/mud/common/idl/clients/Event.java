/*
 * Holds one event as a tagged union: a single int discriminator says which of the eleven branch
 * fields is current, using the SERVER_EVENT codes from Constants. Setters store a branch value and
 * set the tag, while getters check the tag before handing a branch back.
 * ServerEventHandler.process switches on discriminator() to choose which getter to call. A new
 * Event must get one setter call before any getter, or every read throws BAD_OPERATION.
 */
package mud.common.idl.clients;

import mud.common.Constants;
import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.AttackEvent;
import mud.common.idl.clients.EventPackage.ChatEvent;
import mud.common.idl.clients.EventPackage.DefaultEvent;
import mud.common.idl.clients.EventPackage.DropEvent;
import mud.common.idl.clients.EventPackage.MoveEvent;
import mud.common.idl.clients.EventPackage.PickupEvent;
import mud.common.idl.clients.EventPackage.RemoveObjectEvent;
import mud.common.idl.clients.EventPackage.RoomInitEvent;
import mud.common.idl.clients.EventPackage.UseActionEvent;
import mud.common.idl.clients.EventPackage.UseEvent;

import org.omg.CORBA.portable.IDLEntity;

public final class Event implements IDLEntity {
    /**
     * One field per branch, and only the one matching __discriminator is meaningful; setters never
     * clear the other fields, so old values can linger, but the getters refuse them.
     */
    private ChatEvent ___chatEvent;
    private RoomInitEvent ___roomInitEvent;
    private MoveEvent ___moveEvent;
    private UseEvent ___useEvent;
    private DropEvent ___dropEvent;
    private RemoveObjectEvent ___removeObjectEvent;
    private AddObjectEvent ___addObjectEvent;
    private AttackEvent ___attackEvent;
    private PickupEvent ___pickupEvent;
    private UseActionEvent ___useActionEvent;
    private DefaultEvent ___defaultEvent;
    /**
     * Branch tag: 0 to 9 selects a named event, and any other value selects the default branch.
     */
    private int __discriminator;
    /**
     * Stays true until the first setter call, so reading an empty Event throws instead of
     * returning the int default 0, which would look like a chat event.
     */
    private boolean __uninitialized = true;

    public Event () {
    }

    /**
     * Throws BAD_OPERATION before any setter has run; afterwards returns the tag that was set
     * last.
     */
    public int discriminator() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        return __discriminator;
    }

    /**
     * Read pattern shared by every branch getter: reject an unset union, then reject a tag that
     * names another branch. For example, after moveEvent(m) the tag is 2, so chatEvent() fails the
     * check against 0 and throws.
     */
    public ChatEvent chatEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifychatEvent(__discriminator);
        return ___chatEvent;
    }

    /**
     * Single-argument setters use the branch's own code as the tag, so they cannot fail and they
     * replace whatever branch was current.
     */
    public void chatEvent(ChatEvent value) {
        __discriminator = Constants.SERVER_EVENT_CHAT;
        ___chatEvent = value;
        __uninitialized = false;
    }

    /**
     * Lets the caller supply the tag, but only one this branch accepts; for chat that is just 0,
     * so chatEvent(3, v) throws before any field changes.
     */
    public void chatEvent(int discriminator, ChatEvent value) {
        verifychatEvent(discriminator);
        __discriminator = discriminator;
        ___chatEvent = value;
        __uninitialized = false;
    }

    /**
     * Each named branch accepts exactly one tag value.
     */
    private void verifychatEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_CHAT)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Room-init branch, tag 1; ServerEventHandler passes room_xml from it to RoomLoader to rebuild
     * the whole room.
     */
    public RoomInitEvent roomInitEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyroomInitEvent(__discriminator);
        return ___roomInitEvent;
    }

    public void roomInitEvent(RoomInitEvent value) {
        __discriminator = Constants.SERVER_EVENT_ROOM_INIT;
        ___roomInitEvent = value;
        __uninitialized = false;
    }

    public void roomInitEvent(int discriminator, RoomInitEvent value) {
        verifyroomInitEvent(discriminator);
        __discriminator = discriminator;
        ___roomInitEvent = value;
        __uninitialized = false;
    }

    private void verifyroomInitEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_ROOM_INIT)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Move branch, tag 2; the handler reads object_id, x, y and direction from this value.
     */
    public MoveEvent moveEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifymoveEvent(__discriminator);
        return ___moveEvent;
    }

    public void moveEvent(MoveEvent value) {
        __discriminator = Constants.SERVER_EVENT_MOVE;
        ___moveEvent = value;
        __uninitialized = false;
    }

    public void moveEvent(int discriminator, MoveEvent value) {
        verifymoveEvent(discriminator);
        __discriminator = discriminator;
        ___moveEvent = value;
        __uninitialized = false;
    }

    private void verifymoveEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_MOVE)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Use branch, tag 3; the handler looks up the creature and item ids it carries.
     */
    public UseEvent useEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyuseEvent(__discriminator);
        return ___useEvent;
    }

    public void useEvent(UseEvent value) {
        __discriminator = Constants.SERVER_EVENT_USE;
        ___useEvent = value;
        __uninitialized = false;
    }

    public void useEvent(int discriminator, UseEvent value) {
        verifyuseEvent(discriminator);
        __discriminator = discriminator;
        ___useEvent = value;
        __uninitialized = false;
    }

    private void verifyuseEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_USE)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public DropEvent dropEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifydropEvent(__discriminator);
        return ___dropEvent;
    }

    public void dropEvent(DropEvent value) {
        __discriminator = Constants.SERVER_EVENT_DROP;
        ___dropEvent = value;
        __uninitialized = false;
    }

    public void dropEvent(int discriminator, DropEvent value) {
        verifydropEvent(discriminator);
        __discriminator = discriminator;
        ___dropEvent = value;
        __uninitialized = false;
    }

    private void verifydropEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_DROP)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Remove-object branch, tag 5.
     */
    public RemoveObjectEvent removeObjectEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyremoveObjectEvent(__discriminator);
        return ___removeObjectEvent;
    }

    public void removeObjectEvent(RemoveObjectEvent value) {
        __discriminator = Constants.SERVER_EVENT_REMOVE_OBJECT;
        ___removeObjectEvent = value;
        __uninitialized = false;
    }

    public void removeObjectEvent(int discriminator, RemoveObjectEvent value) {
        verifyremoveObjectEvent(discriminator);
        __discriminator = discriminator;
        ___removeObjectEvent = value;
        __uninitialized = false;
    }

    private void verifyremoveObjectEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_REMOVE_OBJECT)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public AddObjectEvent addObjectEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyaddObjectEvent(__discriminator);
        return ___addObjectEvent;
    }

    public void addObjectEvent(AddObjectEvent value) {
        __discriminator = Constants.SERVER_EVENT_ADD_OBJECT;
        ___addObjectEvent = value;
        __uninitialized = false;
    }

    public void addObjectEvent(int discriminator, AddObjectEvent value) {
        verifyaddObjectEvent(discriminator);
        __discriminator = discriminator;
        ___addObjectEvent = value;
        __uninitialized = false;
    }

    private void verifyaddObjectEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_ADD_OBJECT)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Attack branch, tag 7; it carries the ids of both creatures and the damage each one takes.
     */
    public AttackEvent attackEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyattackEvent(__discriminator);
        return ___attackEvent;
    }

    public void attackEvent(AttackEvent value) {
        __discriminator = Constants.SERVER_EVENT_ATTACK;
        ___attackEvent = value;
        __uninitialized = false;
    }

    public void attackEvent(int discriminator, AttackEvent value) {
        verifyattackEvent(discriminator);
        __discriminator = discriminator;
        ___attackEvent = value;
        __uninitialized = false;
    }

    private void verifyattackEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_ATTACK)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public PickupEvent pickupEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifypickupEvent(__discriminator);
        return ___pickupEvent;
    }

    public void pickupEvent(PickupEvent value) {
        __discriminator = Constants.SERVER_EVENT_PICKUP;
        ___pickupEvent = value;
        __uninitialized = false;
    }

    public void pickupEvent(int discriminator, PickupEvent value) {
        verifypickupEvent(discriminator);
        __discriminator = discriminator;
        ___pickupEvent = value;
        __uninitialized = false;
    }

    private void verifypickupEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_PICKUP)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Use-action branch, tag 9, the highest named code.
     */
    public UseActionEvent useActionEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifyuseActionEvent(__discriminator);
        return ___useActionEvent;
    }

    public void useActionEvent(UseActionEvent value) {
        __discriminator = Constants.SERVER_EVENT_USE_ACTION;
        ___useActionEvent = value;
        __uninitialized = false;
    }

    public void useActionEvent(int discriminator, UseActionEvent value) {
        verifyuseActionEvent(discriminator);
        __discriminator = discriminator;
        ___useActionEvent = value;
        __uninitialized = false;
    }

    private void verifyuseActionEvent(int discriminator) {
        if(discriminator != Constants.SERVER_EVENT_USE_ACTION)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * The default branch accepts every tag outside 0 to 9, so this getter works for many
     * discriminator values rather than one.
     */
    public DefaultEvent defaultEvent() {
        if(__uninitialized)throw new org.omg.CORBA.BAD_OPERATION();
        verifydefaultEvent(__discriminator);
        return ___defaultEvent;
    }

    public void defaultEvent(DefaultEvent value) {
        // Integer.MIN_VALUE lies outside 0 to 9 and therefore passes verifydefaultEvent;
        // ServerEventHandler has no case for it, so it only prints the unknown-type message.
        __discriminator = Integer.MIN_VALUE;
        ___defaultEvent = value;
        __uninitialized = false;
    }

    /**
     * Accepts any tag not claimed by a named branch, such as 10 or -1; passing 4 throws because 4
     * belongs to the drop branch.
     */
    public void defaultEvent(int discriminator, DefaultEvent value) {
        verifydefaultEvent(discriminator);
        __discriminator = discriminator;
        ___defaultEvent = value;
        __uninitialized = false;
    }

    /**
     * Works the opposite way to the other verifiers: it rejects the ten named codes instead of
     * accepting a single one. A new event code added to Constants therefore needs its own line
     * here too, or the default branch will still accept that code.
     */
    private void verifydefaultEvent(int discriminator) {
        if(discriminator == Constants.SERVER_EVENT_CHAT ||
            discriminator == Constants.SERVER_EVENT_ROOM_INIT ||
            discriminator == Constants.SERVER_EVENT_MOVE ||
            discriminator == Constants.SERVER_EVENT_USE ||
            discriminator == Constants.SERVER_EVENT_DROP ||
            discriminator == Constants.SERVER_EVENT_REMOVE_OBJECT ||
            discriminator == Constants.SERVER_EVENT_ADD_OBJECT ||
            discriminator == Constants.SERVER_EVENT_ATTACK ||
            discriminator == Constants.SERVER_EVENT_PICKUP ||
            discriminator == Constants.SERVER_EVENT_USE_ACTION )
            throw new org.omg.CORBA.BAD_OPERATION();
    }
}
