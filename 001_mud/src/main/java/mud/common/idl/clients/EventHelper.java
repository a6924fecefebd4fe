/*
 * Converts the Event union to and from CORBA streams and Any values. write sends a 32-bit
 * discriminator and then the body of the branch it selects. read takes them back in the same
 * order, and type builds and caches the union TypeCode that insert and EventHolder report.
 * Discriminators 0 through 9 each map to one event struct whose own helper handles the body; any
 * other value uses the default branch, which carries a DefaultEvent. The numbers in both switches
 * must match the member labels built in type, or a value would be decoded as the wrong event.
 */
package mud.common.idl.clients;

import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.AddObjectEventHelper;
import mud.common.idl.clients.EventPackage.AttackEvent;
import mud.common.idl.clients.EventPackage.AttackEventHelper;
import mud.common.idl.clients.EventPackage.ChatEvent;
import mud.common.idl.clients.EventPackage.ChatEventHelper;
import mud.common.idl.clients.EventPackage.DefaultEvent;
import mud.common.idl.clients.EventPackage.DefaultEventHelper;
import mud.common.idl.clients.EventPackage.DropEvent;
import mud.common.idl.clients.EventPackage.DropEventHelper;
import mud.common.idl.clients.EventPackage.MoveEvent;
import mud.common.idl.clients.EventPackage.MoveEventHelper;
import mud.common.idl.clients.EventPackage.PickupEvent;
import mud.common.idl.clients.EventPackage.PickupEventHelper;
import mud.common.idl.clients.EventPackage.RemoveObjectEvent;
import mud.common.idl.clients.EventPackage.RemoveObjectEventHelper;
import mud.common.idl.clients.EventPackage.RoomInitEvent;
import mud.common.idl.clients.EventPackage.RoomInitEventHelper;
import mud.common.idl.clients.EventPackage.UseActionEvent;
import mud.common.idl.clients.EventPackage.UseActionEventHelper;
import mud.common.idl.clients.EventPackage.UseEvent;
import mud.common.idl.clients.EventPackage.UseEventHelper;

/**
 * Has only static members; it is abstract and used without instances.
 */
public abstract class EventHelper {
   /**
    * Repository id that names this union inside its TypeCode; id() returns it and type() passes it
    * to create_union_tc.
    */
   private static String _id = "IDL:mud/common/idl/clients/Event:1.0";

   /**
    * Writes the value into a scratch stream taken from the Any, then loads those bytes back into
    * the Any with the union TypeCode, so the Any ends up holding both the type and the encoded
    * value.
    */
   public static void insert(org.omg.CORBA.Any a, mud.common.idl.clients.Event that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   /**
    * Decodes the union from the Any's stored value through read, so the same
    * discriminator-then-body layout applies.
    */
   public static mud.common.idl.clients.Event extract(org.omg.CORBA.Any a) {
      return read(a.create_input_stream());
   }

   /**
    * Cached union TypeCode, null until the first call to type() builds it and then reused.
    */
   private static org.omg.CORBA.TypeCode __typeCode = null;

   /**
    * Synchronized with a null check, so the member table is built once even when several threads
    * ask at the same time.
    */
   public static synchronized org.omg.CORBA.TypeCode type() {
      if (__typeCode == null) {
         org.omg.CORBA.TypeCode _disTypeCode0 = null;
         // The discriminator is a CORBA long, which matches the read_long and write_long calls in
         // read and write.
         _disTypeCode0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
         // Eleven members: ten labelled branches, 0 to 9, plus one default branch in the last
         // slot.
         org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember[11];
         org.omg.CORBA.TypeCode _tcOf_members0 = null;
         // Each member gets its own new Any for its label, so setting the next label does not
         // change an earlier one.
         org.omg.CORBA.Any _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 0);
         _tcOf_members0 = ChatEventHelper.type();
         _members0[0] = new org.omg.CORBA.UnionMember("chatEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 1);
         _tcOf_members0 = RoomInitEventHelper.type();
         _members0[1] = new org.omg.CORBA.UnionMember("roomInitEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 2);
         _tcOf_members0 = MoveEventHelper.type();
         _members0[2] = new org.omg.CORBA.UnionMember("moveEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 3);
         _tcOf_members0 = UseEventHelper.type();
         _members0[3] = new org.omg.CORBA.UnionMember("useEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 4);
         _tcOf_members0 = DropEventHelper.type();
         _members0[4] = new org.omg.CORBA.UnionMember("dropEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 5);
         _tcOf_members0 = RemoveObjectEventHelper.type();
         _members0[5] = new org.omg.CORBA.UnionMember("removeObjectEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 6);
         _tcOf_members0 = AddObjectEventHelper.type();
         _members0[6] = new org.omg.CORBA.UnionMember("addObjectEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 7);
         _tcOf_members0 = AttackEventHelper.type();
         _members0[7] = new org.omg.CORBA.UnionMember("attackEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 8);
         _tcOf_members0 = PickupEventHelper.type();
         _members0[8] = new org.omg.CORBA.UnionMember("pickupEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         _anyOf_members0.insert_long((int) 9);
         _tcOf_members0 = UseActionEventHelper.type();
         _members0[9] = new org.omg.CORBA.UnionMember("useActionEvent", _anyOf_members0, _tcOf_members0, null);

         _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
         // In a CORBA union TypeCode an octet label of zero marks the default member, so
         // defaultEvent covers every discriminator not listed above.
         _anyOf_members0.insert_octet((byte) 0);
         _tcOf_members0 = DefaultEventHelper.type();
         _members0[10] = new org.omg.CORBA.UnionMember("defaultEvent", _anyOf_members0, _tcOf_members0, null);
         __typeCode = org.omg.CORBA.ORB.init().create_union_tc(id(), "Event", _disTypeCode0, _members0);
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   public static mud.common.idl.clients.Event read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.Event value = new mud.common.idl.clients.Event();
      int _dis0 = 0;
      // read_long gives a signed 32-bit int, so a negative discriminator is possible; like any
      // value outside 0 to 9, it takes the default branch.
      _dis0 = istream.read_long();
      // Exactly one branch body follows the discriminator; for example, a leading 7 makes the next
      // bytes decode as an AttackEvent.
      switch (_dis0) {
         case 0: {
            ChatEvent _chatEvent = null;
            _chatEvent = ChatEventHelper.read(istream);
            value.chatEvent(_chatEvent);
            break;
         }
         case 1: {
            RoomInitEvent _roomInitEvent = null;
            _roomInitEvent = RoomInitEventHelper.read(istream);
            value.roomInitEvent(_roomInitEvent);
            break;
         }
         case 2: {
            MoveEvent _moveEvent = null;
            _moveEvent = MoveEventHelper.read(istream);
            value.moveEvent(_moveEvent);
            break;
         }
         case 3: {
            UseEvent _useEvent = null;
            _useEvent = UseEventHelper.read(istream);
            value.useEvent(_useEvent);
            break;
         }
         case 4: {
            DropEvent _dropEvent = null;
            _dropEvent = DropEventHelper.read(istream);
            value.dropEvent(_dropEvent);
            break;
         }
         case 5: {
            RemoveObjectEvent _removeObjectEvent = null;
            _removeObjectEvent = RemoveObjectEventHelper.read(istream);
            value.removeObjectEvent(_removeObjectEvent);
            break;
         }
         case 6: {
            AddObjectEvent _addObjectEvent = null;
            _addObjectEvent = AddObjectEventHelper.read(istream);
            value.addObjectEvent(_addObjectEvent);
            break;
         }
         case 7: {
            AttackEvent _attackEvent = null;
            _attackEvent = AttackEventHelper.read(istream);
            value.attackEvent(_attackEvent);
            break;
         }
         case 8: {
            PickupEvent _pickupEvent = null;
            _pickupEvent = PickupEventHelper.read(istream);
            value.pickupEvent(_pickupEvent);
            break;
         }
         case 9: {
            UseActionEvent _useActionEvent = null;
            _useActionEvent = UseActionEventHelper.read(istream);
            value.useActionEvent(_useActionEvent);
            break;
         }
         // Any other discriminator, say 42, lands here; it is handed to defaultEvent with the body
         // so the value keeps the number it arrived with.
         default: {
            DefaultEvent _defaultEvent = null;
            _defaultEvent = DefaultEventHelper.read(istream);
            value.defaultEvent(_dis0, _defaultEvent);
         }
      }
      return value;
   }

   /**
    * Order mirrors read: the discriminator goes out first, then only the active branch's body.
    */
   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.Event value) {
      ostream.write_long(value.discriminator());
      // Each case calls the accessor that pairs with its discriminator, the same pairs read uses.
      switch (value.discriminator()) {
         case 0: {
            ChatEventHelper.write(ostream, value.chatEvent());
            break;
         }
         case 1: {
            RoomInitEventHelper.write(ostream, value.roomInitEvent());
            break;
         }
         case 2: {
            MoveEventHelper.write(ostream, value.moveEvent());
            break;
         }
         case 3: {
            UseEventHelper.write(ostream, value.useEvent());
            break;
         }
         case 4: {
            DropEventHelper.write(ostream, value.dropEvent());
            break;
         }
         case 5: {
            RemoveObjectEventHelper.write(ostream, value.removeObjectEvent());
            break;
         }
         case 6: {
            AddObjectEventHelper.write(ostream, value.addObjectEvent());
            break;
         }
         case 7: {
            AttackEventHelper.write(ostream, value.attackEvent());
            break;
         }
         case 8: {
            PickupEventHelper.write(ostream, value.pickupEvent());
            break;
         }
         case 9: {
            UseActionEventHelper.write(ostream, value.useActionEvent());
            break;
         }
         // Covers every discriminator outside 0 to 9; the discriminator was already written above,
         // so only the DefaultEvent body follows.
         default: {
            DefaultEventHelper.write(ostream, value.defaultEvent());
         }
      }
   }

}
