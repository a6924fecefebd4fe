/*
 * CORBA struct of three int ids that UseActionHelper marshals in declaration order; the
 * no-argument constructor leaves every id at zero.
 */
package mud.common.idl.clients.EventPackage;

public final class UseAction implements org.omg.CORBA.portable.IDLEntity
{
  public int user_id = (int)0;
  public int target_id = (int)0;
  public int action_id = (int)0;

  public UseAction ()
  {
  } // ctor

  public UseAction (int _user_id, int _target_id, int _action_id)
  {
    user_id = _user_id;
    target_id = _target_id;
    action_id = _action_id;
  } // ctor

} // class UseAction
