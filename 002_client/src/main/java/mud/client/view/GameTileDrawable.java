/*
 * Paints one tile's image at the cell origin. With DISCO_TILES set, it first fills the cell with a
 * random colour each frame, and cells without a tile get only that fill.
 */
package mud.client.view;

import java.awt.Color;
import java.awt.Graphics2D;

import mud.common.Constants;
import mud.common.room.GameTile;

public class GameTileDrawable implements TiledDrawable {

    @Override
    public void draw(GameView gameView, GameTile tile, Graphics2D g, int tileSize) {
        if(Constants.DISCO_TILES){
            g.setColor(new Color((int)(Math.random() * 0xFFFFFF)));
            g.fillRect(0, 0, tileSize, tileSize);
        }
        if(tile != null){
            gameView.drawImageRect(g, tile.getImage(), 0, 0, tileSize, tileSize);
        }
    }

}
