/*
 * Canvas that renders a room with double buffering. start creates the image cache and room view,
 * draw paints a frame through RoomView and shows it, and stop releases the cache and buffers. The
 * drawables call back into drawImageRect and drawIdentification to copy sprite rectangles and draw
 * name labels.
 */
package mud.client.view;

import java.awt.AWTException;
import java.awt.BufferCapabilities;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.ImageCapabilities;
import java.awt.RenderingHints;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import mud.common.image.ImageRect;
import mud.common.room.Room;

public class GameView extends Canvas{

    private ClientImageCache imageCache;
    private RoomView roomView;

    public GameView(){
        setPreferredSize(new Dimension(640, 480));
    }

    public void start(){
        // Images come only from the local "img" directory; the null server URL turns off
        // downloading.
        imageCache = new ClientImageCache("img", null);
        roomView = new RoomView();
    }

    public void stop(){
        // Needs start to have run first, since imageCache is null before that.
        imageCache.dispose();
        imageCache = null;
        roomView = null;
        BufferStrategy bs = getBufferStrategy();
        if(bs != null){
            bs.dispose();
        }
    }

    public void draw(Room room){
        BufferStrategy bs = getBufferStrategy();
        // With no buffer strategy yet, or with lost contents, this frame is skipped and a strategy
        // is created, so the next call draws.
        if(bs != null && !bs.contentsLost()){
            Graphics2D g = (Graphics2D)bs.getDrawGraphics();
            roomView.draw(this, room, g, getWidth(), getHeight());
            g.dispose();
            try {
                // show runs on the event dispatch thread, and invokeAndWait blocks until the flip
                // is done; calling draw from that thread itself makes invokeAndWait throw an
                // Error.
                SwingUtilities.invokeAndWait(new Runnable(){
                    public void run(){
                        bs.show();
                    }
                });
            } catch(InterruptedException e) {
                e.printStackTrace();
            } catch(InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            //Request accelerated double buffering, falling back to the default capabilities
            try {
                createBufferStrategy(2, new BufferCapabilities(new ImageCapabilities(true), new ImageCapabilities(true), BufferCapabilities.FlipContents.UNDEFINED));
            } catch(AWTException e){
                createBufferStrategy(2);
            }
        }
    }

    public void drawImageRect(Graphics2D g, ImageRect imageRect, int x, int y, int w, int h){
        if(imageRect != null){
            BufferedImage image = imageRect.getImage(imageCache);
            if(image != null){
                int ix = imageRect.getX();
                int iy = imageRect.getY();
                int iw = imageRect.getW();
                int ih = imageRect.getH();
                // Scales the source rectangle ix,iy,iw,ih into the w by h cell at x,y; for
                // example, a 32 by 32 sprite drawn into a 48 cell is enlarged.
                g.drawImage(image, x, y, x+w, y+h, ix, iy, ix+iw, iy+ih, this);
            }
        }
    }

    public void drawIdentification(Graphics2D g, String name, int dx, int dy, int tileSize){
        int fw = g.getFontMetrics().stringWidth(name);
        // Centres the label over the cell: with tileSize 32 and text width 20, the text starts at
        // 6; the label sits 10 px above the cell top.
        int fx = tileSize/2 - fw/2;
        dx += fx;
        dy -= 10;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0,0,0,100));
        // A translucent black rounded box, 10 px wider than the text and 16 px tall, goes behind
        // the white text.
        g.fillRoundRect(dx-5, dy-8, fw+10, 16, 18, 18);
        g.setColor(Color.WHITE);
        g.drawString(name, dx, dy + 4);
    }

}
