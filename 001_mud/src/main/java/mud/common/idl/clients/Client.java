/*
 * Remote Client reference type that combines its one operation with CORBA object behaviour.
 */
package mud.common.idl.clients;

import org.omg.CORBA.portable.IDLEntity;

public interface Client extends ClientOperations, org.omg.CORBA.Object, IDLEntity {

}
