/*
 * One home-page card: an Action with its Content, a display flag and an integer order. The fields
 * are fixed after construction, but the Content inside can still change through its setters, and
 * that changes this card's equals and hashCode.
 */
package app.homepage.data;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCard2 {
    private final Action action;

    private final Content content;

    private final boolean display;

    private final int order;

    public CustomCard2(Action action, Content content, boolean display, int order) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(content, "content");
        this.action = action;
        this.content = content;
        this.display = display;
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomCard2)) return false;

       CustomCard2 otherCard = (CustomCard2)other;
        // Action and Content are compared with their own equals, then the flag and the order as
        // primitives.
        if (!Intrinsics.areEqual(this.action, otherCard.action)) return false;
        if (!Intrinsics.areEqual(this.content, otherCard.content)) return false;
        if (this.display != otherCard.display) return false;
        return this.order == otherCard.order;
    }

    public final Action getAction() {
        return this.action;
    }

    public final Content getContent() {
        return this.content;
    }

    public final boolean getDisplay() {
        return this.display;
    }

    public final int getOrder() {
        return this.order;
    }

    @Override
    public int hashCode() {
        // Worked example: an action hash of 10, a content hash of 20, display true and order 3
        // give ((10*31 + 20)*31 + 1)*31 + 3 = 317164.
        int result = this.action.hashCode();
        result = result * 31 + this.content.hashCode();
        int displayFlag = this.display ? 1 : 0;
        // The flag adds 1 when true and 0 when false.
        result = result * 31 + (displayFlag != 0 ? 1 : 0);
        result = result * 31 + this.order;
        return result;
    }

    @Override
    public String toString() {
        // The text is labelled CustomCard, without the 2.
        return "CustomCard(action=" + this.action + ", content=" + this.content + ", display=" + this.display + ", order=" + this.order + ')';
    }
}
