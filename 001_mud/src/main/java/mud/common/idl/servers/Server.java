/*
 * Joins the game-server operations with CORBA object identity, so stubs and servants share one
 * type.
 */
package mud.common.idl.servers;

public interface Server extends ServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Server
