package unnamed;

import java.util.Vector;

// ============================================================================
// Reply tree
// ============================================================================
/**
 * Wire form: text lines. The first line's fields, split at '|', are the root's children in order;
 * each further line is one more root child with tag 128, whose children are its fields.
 */
public final class Node {
	public int tag;
	public String text;
	public Vector children = new Vector();

	public Node(int tag, String text) {
		this.tag = tag;
		this.text = text;
	}

	public static Node parse(byte[] data) {
		Node root = new Node(0, null);
		String s = new String(data);
		int start = 0;
		for (int line = 0; start < s.length(); line++) {
			int end = s.indexOf('\n', start);
			if (end == -1) end = s.length();
			String row = s.substring(start, end).trim();
			start = end + 1;
			Node parent = root;
			if (line > 0) {
				if (row.length() == 0) continue;
				parent = new Node(128, row);
				root.children.addElement(parent);
			}
			for (int from = 0, bar; from <= row.length(); from = bar + 1) {
				bar = row.indexOf('|', from);
				if (bar == -1) bar = row.length();
				parent.children.addElement(new Node(0, row.substring(from, bar)));
			}
		}
		return root;
	}

	public final Node child(int i) {
		return (Node)children.elementAt(i);
	}

	public final int asInt() {
		return Integer.parseInt(text);
	}

	/** The next child after prev, from the first when prev is null, that has the tag. */
	public final Node nextSibling(int tag, Node prev) {
		for (int i = prev == null ? 0 : children.indexOf(prev) + 1; i < children.size(); i++) {
			if (child(i).tag == tag) return child(i);
		}
		return null;
	}
}
