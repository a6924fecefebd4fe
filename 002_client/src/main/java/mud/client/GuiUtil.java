package mud.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;

/**
 * Shared fonts, colours and selection-box drawing for the client.
 */
public class GuiUtil {
	
	public static final Color SELECTION_1 = new Color(129, 170, 231);
	public static final Color SELECTION_2 = new Color(56, 111, 199);
	
	public static final Color GRADIENT_1 = SELECTION_1;
	public static final Color GRADIENT_2 = new Color(104, 138, 186);
	public static final Color GRADIENT_3 = new Color(61, 93, 137);
	
	/**
	 * Loads a TrueType font from a file path. On a read or format error it logs and falls back to
	 * plain 12 pt "arial".
	 */
	public static final Font loadFont(String name) {
		try {
			return Font.createFont(Font.TRUETYPE_FONT, new File(name));
		} catch (FontFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new Font("arial", Font.PLAIN, 12);
	}
	
	/**
	 * Only descendants change; c itself keeps its enabled state.
	 */
	public static void recursiveSetEnabled(Component c, boolean e) {
		if (c instanceof Container) {
			Container c2 = (Container)c;
			for (Component child : c2.getComponents()) {
				child.setEnabled(e);
				recursiveSetEnabled(child, e);
			}
		}
	}
	
	/**
	 * Unlike recursiveSetEnabled, this also applies to c itself.
	 */
	public static void recursiveDisableRepaint(Component c) {
		c.setIgnoreRepaint(true);
		if (c instanceof Container) {
			Container c2 = (Container)c;
			for (Component child : c2.getComponents()) {
				recursiveDisableRepaint(child);
			}
		}
	}
	
	public static Color setAlpha(Color c, int alpha) {
		// Keeps the RGB and replaces the alpha, which must be 0–255. SELECTION_2 (0xFF386FC7) with
		// alpha 100 gives 0x64386FC7.
		return new Color(c.getRGB() & 0xFFFFFF | alpha << 24, true);
	}
	
	public static void drawSelectionRect(Graphics g, int x, int y, int w, int h) {
		drawSelectionRect(g, x, y, w, h, SELECTION_1, SELECTION_2);
	}
	
	/**
	 * Draws a w×h box with one-pixel rounded corners. The fill is inset 2 and the outline inset 1.
	 * Edge lines on the bounds stop one pixel short of each corner, and corner pixels are
	 * half-transparent. Pass null for either colour to skip that part.
	 */
	public static void drawSelectionRect(Graphics g, int x, int y, int w, int h, Color c1, Color c2) {
		if (c1 != null) {
			g.setColor (c1);
			g.fillRect (x + 2, y + 2, w - 4, h - 4);
		}
		if (c2 != null) {
			g.setColor (c2);
			g.drawRect (x + 1, y + 1, w - 3, h - 3);
			g.drawLine (x + 1    , y        , x + w - 2, y        );
			g.drawLine (x + 1    , y + h - 1, x + w - 2, y + h - 1);
			g.drawLine (x        , y + 1    , x        , y + h - 2);
			g.drawLine (x + w - 1, y + 1    , x + w - 1, y + h - 2);
			
			// Alpha 100 of 255 softens the diagonal corner pixels.
			g.setColor (setAlpha(c2, 100));
			g.drawLine (x        , y         , x + 1      , y + 1      );
			g.drawLine (x + w - 1, y         , x + w - 2  , y + 1      );
			g.drawLine (x        , y + h - 1 , x + 1      , y + h - 2  );
			g.drawLine (x + w - 1, y + h - 1 , x + w - 2  , y + h - 2  );
		}
	}
	
	/**
	 * Same outline shape as drawSelectionRect, but filled with a vertical gradient and without the
	 * softened corners.
	 */
	public static void drawGradientSelectionRect(Graphics graphics, int x, int y, int w, int h) {
		Graphics2D g = (Graphics2D)graphics;
		
		// Outer selection box (dark blue rectangle)
		g.setColor  (GRADIENT_3);
		g.drawRect  (x + 1, y + 1, w - 3, h - 3);
		g.drawLine  (x + 1, y        , x + w - 2, y        );
		g.drawLine  (x + 1, y + h - 1, x + w - 2, y + h - 1);
		g.drawLine  (x    , y + 1    , x    , y + h - 2);
		g.drawLine  (x + w - 1, y + 1    , x + w - 1, y + h - 2);
		
		// Inner selection box (gradient filling)
		GradientPaint gradient = new GradientPaint(x + 2.0f, y + 2.0f, GRADIENT_1, x + 2.0f, y + 2 + h, GRADIENT_2);
		g.setPaint( gradient );
		g.fillRect(x + 2, y + 2, w - 4, h - 4);
	}
}
