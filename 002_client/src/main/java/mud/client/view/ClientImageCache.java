/*
 * Loads images in the background for the shared cache. getImage returns what the cache already
 * holds, and on a miss it hands the file name to a single worker thread that fills the cache
 * later. The worker reads from the local directory first. If that fails and a server URL is set,
 * it downloads the image and saves it locally as PNG. dispose stops the worker and then calls the
 * base dispose.
 */
package mud.client.view;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import mud.common.image.ImageCache;

public class ClientImageCache extends ImageCache {
    private Thread imageRequestThread;
    private volatile boolean quit;
    private String localURL;
    private String serverURL;
    /**
     * Pending file names shared between callers and the worker; every access holds the
     * imageRequestThread monitor.
     */
    private Set<String> requestedImages;

    public ClientImageCache(String lurl, String surl) {
        localURL = lurl;
        serverURL = surl;
        requestedImages = new HashSet<String>();
        imageRequestThread = new Thread(new Runnable(){
            @Override
            public void run(){
                while(!quit){
                    String[] array;
                    // The thread's own monitor guards requestedImages. The set is copied and
                    // cleared under the lock, so loading runs without holding it. Repeated
                    // requests for one path collapse in the set. Requests made while loading are
                    // taken without waiting, and dispose interrupts the wait.
                    synchronized(imageRequestThread){
                        // If wait ends through an interrupt with nothing queued, array is empty
                        // and the loop goes back to check quit.
                        try { if(requestedImages.isEmpty()) imageRequestThread.wait(); } catch(InterruptedException ie){}
                        array = requestedImages.toArray(new String[requestedImages.size()]);
                        requestedImages.clear();
                    }
                    for(String path : array){
                        BufferedImage image = null;

                        String localPath = localURL + "/" + path;
                        try {
                            // ImageIO.read returns null instead of throwing when no reader can
                            // decode the file, and in that case the server fallback is skipped.
                            image = ImageIO.read(new File(localPath));
                        } catch(IOException ioe){
                            if(serverURL != null){
                                try {
                                    image = ImageIO.read(new URL(serverURL + "/" + path));
                                    // The download is saved under the local path so later loads
                                    // find it on disk. A failed write is caught by the same
                                    // handler, but image is already set and is still used.
                                    if(image != null) ImageIO.write(image, "png", new File(localPath));
                                } catch(IOException fetch_ioe){
                                    
                                }
                            }
                        }

                        if(image != null){
                            ClientImageCache.this.setImage(path, image);
                        } else {
                            // The path is not marked as failed, so the next getImage miss queues
                            // it again.
                            System.err.printf("Unable to load image: %s\n", path);
                        }
                    }
                }
            }
        });
        imageRequestThread.start();
    }

    @Override
    public void dispose(){
        // quit is volatile so the worker sees it, and interrupt wakes the worker from wait so it
        // can exit.
        quit = true;
        imageRequestThread.interrupt();
        super.dispose();
    }

    @Override
    public synchronized BufferedImage getImage(String filename){
        // On a miss this returns null at once, so the caller draws nothing this frame and finds
        // the image on a later call once the worker stores it.
        BufferedImage image = super.getImage(filename);
        if(image == null){
            requestImage(filename);
        }
        return image;
    }


    /**
     * Can be called from any thread; repeated names collapse in the set, and notify wakes the
     * single waiting worker.
     */
    public void requestImage(String filename){
        synchronized(imageRequestThread){
            requestedImages.add(filename);
            imageRequestThread.notify();
        }
    }
}
