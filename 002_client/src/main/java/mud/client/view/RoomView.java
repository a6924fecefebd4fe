package mud.client.view;

import java.awt.Color;
import java.awt.Graphics2D;

import mud.common.Constants;
import mud.common.room.Room;

public class RoomView {

    private GameTileDrawable tileDrawable;
    private GameObjectDrawable objectDrawable;

    public RoomView(){
        tileDrawable = new GameTileDrawable();
        objectDrawable = new GameObjectDrawable();
    }

    public void draw(GameView gameView, Room room, Graphics2D g, int w, int h){
        g.setBackground(Color.BLACK);
        g.clearRect(0, 0, w, h);

        int dx = 0, dy = 0;
        if(room != null){
            // Centres the room in the view. For w = 640 and a 10-tile room with TILE_SIZE 32: (640
            // - 320) >> 1 = 160.
            dx = (w - room.getWidth() * Constants.TILE_SIZE) >> 1;
            dy = (h - room.getHeight() * Constants.TILE_SIZE) >> 1;
        }
        g.translate(dx, dy);
        // Tiles go first so that objects paint over them.
        drawTiled(gameView, room, tileDrawable, g, w, h);
        drawTiled(gameView, room, objectDrawable, g, w, h);
        g.translate(-dx, -dy);
    }

    /**
     * The grid covers the room, or the viewport when there is no room. g is translated one cell at
     * a time, and every translate is undone, so g ends where it began.
     */
    protected void drawTiled(GameView gameView, Room room, TiledDrawable td, Graphics2D g, int w, int h){
        int tilesW = room != null ? room.getWidth() : w/Constants.TILE_SIZE;
        int tilesH = room != null ? room.getHeight() : h/Constants.TILE_SIZE;

        for(int y=0;y<tilesH;y++){
            for(int x=0;x<tilesW;x++){
                td.draw(gameView, room != null ? room.getTile(x, y) : null, g, Constants.TILE_SIZE);
                g.translate(Constants.TILE_SIZE, 0);
            }
            g.translate(-tilesW * Constants.TILE_SIZE, Constants.TILE_SIZE);
        }
        g.translate(0, -tilesH * Constants.TILE_SIZE);
    }

}
