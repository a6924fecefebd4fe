/*
 * Wraps an Event in a public, mutable value field so it can move as a Streamable, for instance as
 * an out or inout argument. _read, _write and _type all delegate to EventHelper.
 */
package mud.common.idl.clients;

public final class EventHolder implements org.omg.CORBA.portable.Streamable {
   public mud.common.idl.clients.Event value = null;

   public EventHolder() {
   }

   public EventHolder(mud.common.idl.clients.Event initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = mud.common.idl.clients.EventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      mud.common.idl.clients.EventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return mud.common.idl.clients.EventHelper.type();
   }

}
