package mud.client;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * JLabel that keeps the raw HTML fragment. It rewraps the fragment in a div set to the label's
 * current pixel width so long lines wrap.
 */
public class HtmlLabel extends JLabel {

	private String text;
	
	public HtmlLabel() {
	}

	public HtmlLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	public HtmlLabel(Icon image) {
		super(image);
	}

	public HtmlLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	public HtmlLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	public HtmlLabel(String text) {
		super(text);
	}

	public String getPlainText() {
		return text;
	}

	@Override
	public void setText(String t) {
		// JLabel's icon-only constructors pass null text; it is kept as an empty history.
		text = t == null ? "" : t;
		// Before the first layout the width is 0. setBounds reapplies the text once the real size
		// is known.
		super.setText(String.format("<html><div width='%d'>%s</div></html>", getWidth(), text));
	}
	
	public void appendText(String t) {
		// The newest message goes on top. Messages come as HTML fragments, like the stored history.
		setText("<div>" + t + "</div>" + text);
		validate();
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		boolean sizeChanged = (w != getWidth() || h != getHeight());
		
		super.setBounds(x, y, w, h);
		
		// Rewrapped only on an actual size change, not on every move.
		if (sizeChanged) {
			setText(text);
		}
	}
}
