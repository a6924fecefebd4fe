/*
 * Draws every object on one tile from its sprite sheet. It picks the animation column from
 * wall-clock time and the row from the facing direction. Objects that are walking are offset by
 * their walk progress, and players and monsters get a label with their name and hit points.
 */
package mud.client.view;

import java.awt.Graphics2D;

import mud.common.Constants;
import mud.common.image.ImageRect;
import mud.common.objects.Creature;
import mud.common.objects.GameObject;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.objects.WalkActivity;
import mud.common.room.GameTile;

public class GameObjectDrawable implements TiledDrawable {

    private static final boolean debug = false;

    @Override
    public void draw(GameView gameView, GameTile tile, Graphics2D g, int tileSize) {
        if(tile != null){
            for(GameObject go : tile.getObjects()){
                ImageRect original = go.getImage();
                if(original != null){
                    // The frame index cycles 0 to 3, changing every 250 ms, so one animation loop
                    // lasts a second. For example, at 1,000,750 ms, 4003 & 3 = 3, which gives a
                    // column offset of 3 * TILE_SIZE.
                    int tx = Constants.TILE_SIZE * (int)((System.currentTimeMillis() / 250) & 3);
                    int ty = go.getDirection().asInt() * Constants.TILE_SIZE;
                    //Pick the animation frame (column) and facing direction (row) from the sprite sheet
                    ImageRect derived = new ImageRect(original.getFilename(), original.getX() + tx, original.getY() + ty, original.getW(), original.getH());
                    int dx = 0;
                    int dy = 0;
                    if(go.getActivity() instanceof WalkActivity){
                        WalkActivity wa = (WalkActivity) go.getActivity();
                        // The walk offsets move both the sprite and its label, so a walker is
                        // drawn partway between cells.
                        dx += wa.getDx();
                        dy += wa.getDy();
                    }
                    gameView.drawImageRect(g, derived, dx, dy, tileSize, tileSize);

                    if(go instanceof Player || go instanceof Monster){
                        Creature goc = (Creature)go;
                        gameView.drawIdentification(g, goc.getName() + " " + goc.getHp(), dx, dy, tileSize);
                    }
                }
            }
        }
    }

}
