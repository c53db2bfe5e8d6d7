/*
 * Carries one inbox message between components as a Parcelable. Every field except read and
 * expanded is fixed when the message is constructed. The writer and the Parcel constructor handle
 * the fields in the same order. The public constructor leaves expanded false, and only the Parcel
 * constructor restores it, so a message keeps its expanded state when it is parcelled and rebuilt.
 */
package com.dalrotia.mdp.notificationCenter.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the notification inbox, built from a stored notification row by TextFormatter.
 * read mirrors the row's isRead column; expanded is view state only and is not stored.
 */
public final class InboxMessage implements Parcelable {
    /**
     * Boxed so that a message may carry no id. writeValue records a null as well as a value, and
     * readValue gives it back.
     */
    private final Integer notificationId;
    private final String title;
    private final String body;
    private final long createdAt;
    private final String category;
    private final String action;
    private final String url;
    private boolean read;
    private boolean expanded;

    public InboxMessage(Integer notificationId, String title, String body, long createdAt, String category,
                        String action, String url, boolean read) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.createdAt = createdAt;
        this.category = category;
        this.action = action;
        this.url = url;
        this.read = read;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later field. The two flags travel as ints, and any nonzero
     * value counts as true.
     */
    private InboxMessage(Parcel in) {
        this((Integer) in.readValue(Integer.class.getClassLoader()), in.readString(), in.readString(), in.readLong(),
                in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        this.expanded = in.readInt() != 0;
    }

    public final Integer getNotificationId() {
        return notificationId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getCategory() {
        return category;
    }

    public final String getAction() {
        return action;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isRead() {
        return read;
    }

    /**
     * Only read and expanded can change after construction.
     */
    public final void setRead(boolean read) {
        this.read = read;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(notificationId);
        out.writeString(title);
        out.writeString(body);
        out.writeLong(createdAt);
        out.writeString(category);
        out.writeString(action);
        out.writeString(url);
        // Each flag is written as 1 or 0, which matches the != 0 checks when reading.
        out.writeInt(read ? 1 : 0);
        out.writeInt(expanded ? 1 : 0);
    }

    /**
     * The platform uses this to rebuild messages from a Parcel, one at a time or as arrays.
     */
    public static final Creator<InboxMessage> CREATOR = new Creator<InboxMessage>() {
        @Override
        public InboxMessage createFromParcel(Parcel in) {
            return new InboxMessage(in);
        }

        @Override
        public InboxMessage[] newArray(int size) {
            return new InboxMessage[size];
        }
    };
}
