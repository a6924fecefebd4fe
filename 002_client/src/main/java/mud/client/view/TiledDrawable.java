/*
 * Callback that draws one grid cell, with g already translated to that cell's top-left corner.
 */
package mud.client.view;

import java.awt.Graphics2D;

import mud.common.room.GameTile;

public interface TiledDrawable {

    public void draw(GameView gameView, GameTile tile, Graphics2D g, int tileSize);

}
