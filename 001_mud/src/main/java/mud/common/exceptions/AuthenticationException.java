package mud.common.exceptions;

/**
 * The exception that's thrown when any of the authentication functions
 * fail for one or more reasons.
 */
public class AuthenticationException extends Exception {
    
    /**
     * The message is passed unchanged to Exception and is available from getMessage().
     */
    public AuthenticationException(String string) {
        super(string);
    }
    
}
