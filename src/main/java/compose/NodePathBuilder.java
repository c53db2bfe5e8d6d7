package compose;

import java.util.ArrayList;

import node.ComposeNode;

public final class NodePathBuilder {
    // Appends the path from the root down to the given node, one "name:eq(index)" entry per level.
    public static void appendNodePath(ComposeNode node, ArrayList<String> result) {
        ComposeNode parent = node.getParent();
        if (parent != null) {
            // Recursing before adding puts ancestors first. For example, root A at index 0 with
            // child B at index 2 gives ["A:eq(0)", "B:eq(2)"].
            appendNodePath(parent, result);
        }
        int index = node.getIndex();
        result.add(node.getName() + ":eq(" + index + ")");
    }
}
