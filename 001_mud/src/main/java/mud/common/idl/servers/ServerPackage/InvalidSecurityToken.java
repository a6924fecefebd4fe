/*
 * CORBA user exception carrying a reason string, whose exception message starts with the
 * repository id from InvalidSecurityTokenHelper.
 */
package mud.common.idl.servers.ServerPackage;

import org.omg.CORBA.UserException;

public final class InvalidSecurityToken extends UserException
{
  public String reason = null;

  public InvalidSecurityToken ()
  {
    super(InvalidSecurityTokenHelper.id());
  } // ctor

  public InvalidSecurityToken (String _reason)
  {
    super(InvalidSecurityTokenHelper.id());
    reason = _reason;
  } // ctor

  public InvalidSecurityToken (String $reason, String _reason)
  {
    // $reason only extends the message, after the id and two spaces, while _reason is what gets
    // stored in the field.
    super(InvalidSecurityTokenHelper.id() + "  " + $reason);
    reason = _reason;
  } // ctor

} // class InvalidSecurityToken
