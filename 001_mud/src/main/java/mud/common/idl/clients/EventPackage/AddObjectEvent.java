/*
 * Event body holding one string, object_xml, which stays null until it is set.
 */
package mud.common.idl.clients.EventPackage;

public final class AddObjectEvent implements org.omg.CORBA.portable.IDLEntity {
   public String object_xml = null;


   public AddObjectEvent() {
   }

   public AddObjectEvent(String _object_xml) {
      this.object_xml = _object_xml;
   }

}
