/*
 * Blocking FIFO queue guarded by the list's own monitor: push appends and wakes one waiting pop,
 * and pop blocks while the queue is empty.
 */
package mud.server;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WaitQueue<E>
{
    private LinkedList<E> queue;
    
    public WaitQueue()
    {
        queue = new LinkedList<E>();
    }
    
    public void push(E item)
    {
        synchronized(queue)
        {
            queue.add(item);
            queue.notify();
        }
    }
    
    public E pop()
    {
        E item;
        
        synchronized(queue)
        {
            try
            {
                // Checked again in a loop because a woken thread may find that another pop has
                // already emptied the queue.
                while(queue.isEmpty())
                    queue.wait();

                item = queue.pop();
            }
            catch(InterruptedException ex)
            {
                Logger.getLogger(WaitQueue.class.getName()).log(Level.SEVERE, null, ex);
                // An interrupted wait returns null instead of an item.
                item = null;
            }
        }
        return item;
    }
    
    
}
