/*
 * Records each game request made through a ServerConnection as one text line, instead of sending
 * it, and reports every request as accepted; getUsers always answers with the same two names.
 */
package mud.client;

import java.util.ArrayList;
import java.util.List;

import mud.client.corba.ServerConnection;

/**
 * Stands in for the server end of a ServerConnection: records each request as text.
 */
public class RecordingConnection extends ServerConnection {
    /**
     * Public so tests can read and clear it directly; for example, move(5, 4) adds "move 5,4".
     */
    public final List<String> calls = new ArrayList<String>();

    public RecordingConnection() {
        super(new String[0]);
    }

    @Override
    public boolean move(int x, int y) {
        calls.add("move " + x + "," + y);
        return true;
    }

    @Override
    public boolean attack() {
        calls.add("attack");
        return true;
    }

    @Override
    public boolean action(int objectId, int actionId) {
        calls.add("action " + objectId + "," + actionId);
        return true;
    }

    @Override
    public void sendMessage(String message) {
        calls.add("say " + message);
    }

    @Override
    public String[] getUsers() {
        return new String[] {"sampleuser", "second"};
    }
}
