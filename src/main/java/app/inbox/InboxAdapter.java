/*
 * Shows a list of inbox messages in a RecyclerView and routes taps on each row to a listener.
 * onCreateViewHolder inflates the row and onBindViewHolder fills it through InboxViewHolder.bind,
 * then installs the click handlers. A tap marks the message read, dispatches its action string,
 * and toggles expansion when no action was handled. The adapter keeps the caller's list and
 * changes each message's read and expanded flags in place, so the next bind shows them. Every
 * listener call is skipped when the listener is null.
 */
package app.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import com.dalrotia.mdp.uiKitCommon.inboxItem.InboxItem;

import app.util3.DateFormatter;
import app.util3.ViewExtensionsKt;

import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;

import java.util.ArrayList;
import java.util.Date;

public final class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxViewHolder> {

	private Context context;
	/**
	 * Held by reference and read directly by getItemCount and the click handlers, so the caller
	 * must notify the adapter after changing it.
	 */
	private ArrayList<InboxMessage> inboxList;
	/**
	 * Can be null.
	 */
	private InboxItemListener listener;

	public InboxAdapter(Context context, ArrayList<InboxMessage> inboxList,
						InboxItemListener listener) {
		super();
		this.context = context;
		this.inboxList = inboxList;
		this.listener = listener;
	}

	/**
	 * @return true if the action hasn't been performed.
	 */
	private boolean dispatchAction(InboxItem inboxView, InboxMessage inboxMessage) {
		// Maps the action string to a callback: image and video open the detail view just like
		// detail. A null or unknown action returns true, while a known action returns false even
		// with no listener.
		String action = inboxMessage.getAction();
		if (action == null) return true;
		switch (action) {
		case "external-url":
			if (this.listener != null)
				this.listener.onOpenExternal(inboxMessage);
			break;
		case "detail":
			if (this.listener != null)
				this.listener.onOpenDetail(inboxMessage);
			break;
		case "internal-url":
			if (this.listener != null)
				this.listener.onOpenInternal(inboxMessage);
			break;
		case "image":
			if (this.listener != null)
				this.listener.onOpenDetail(inboxMessage);
			break;
		case "video":
			if (this.listener != null)
				this.listener.onOpenDetail(inboxMessage);
			break;
		case "website":
			if (this.listener != null)
				this.listener.onOpenWebsite(inboxMessage);
			break;
		default:
			return true;
		}
		return false;
	}

	/**
	 * Marks the message as read, runs its action and, when no action was performed,
	 * toggles the expanded state and refreshes the item.
	 */
	private void onItemClicked(int position, InboxAdapter.InboxViewHolder holder) {
		InboxMessage inboxMessage = this.inboxList.get(position);
		// The read flag is set before the callback so a rebind already shows it, and onMarkRead
		// fires only on the first click.
		if (!inboxMessage.isRead()) {
			inboxMessage.setRead(true);
			if (this.listener != null)
				this.listener.onMarkRead(inboxMessage);
		}
		boolean notPerformed = dispatchAction(holder.getInboxItemView(), inboxMessage);
		// Expansion flips only when no action ran: a message with a null action and expanded false
		// becomes expanded true, while a "website" message keeps its state.
		inboxMessage.setExpanded(notPerformed ? !inboxMessage.isExpanded() : inboxMessage.isExpanded());
		if (notPerformed) {
			// Closes the swipe row without animation, and notifyItemChanged then rebinds it with
			// the new expanded flag.
			holder.getInboxItemView().getSwipeRevealLayout().close(false);
			notifyItemChanged(position);
		}
	}

	private void onDeleteClicked(int position) {
		if (this.listener != null)
			this.listener.onDelete(this.inboxList.get(position));
	}

	@Override
	public int getItemCount() {
		return this.inboxList.size();
	}

	@Override
	public void onBindViewHolder(InboxAdapter.InboxViewHolder holder, int position) {
		InboxMessage inboxBundle = this.inboxList.get(position);
		holder.bind(inboxBundle, this.context);
		InboxItem inboxItem = holder.getInboxItemView();
		// The lambdas capture this bind's position and holder, and each click reads inboxList at
		// that index.
		inboxItem.getDrawableView().setOnClickListener(view -> onItemClicked(position, holder));
		inboxItem.getMenuDelete().setOnClickListener(view -> onDeleteClicked(position));
	}

	@Override
	public InboxAdapter.InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent,
				false);
		return new InboxAdapter.InboxViewHolder(view);
	}

	public interface InboxItemListener {

		void onDelete(InboxMessage inbox);

		void onMarkRead(InboxMessage inbox);

		void onOpenDetail(InboxMessage inbox);

		void onOpenExternal(InboxMessage inbox);

		void onOpenInternal(InboxMessage inbox);

		void onOpenWebsite(InboxMessage inbox);
	}

	public static final class InboxViewHolder extends RecyclerView.ViewHolder {

		private final InboxItem inboxItemView;

		public InboxViewHolder(View itemView) {
			super(itemView);
			// The item_inbox layout must contain an InboxItem with this id, or the cast fails.
			View findViewById = itemView.findViewById(R.id.inboxItemView);
			this.inboxItemView = (InboxItem) findViewById;
		}

		private Drawable loadCategoryIcon(String categoryName, Context context) {
			// getCategoryIcon turns the category name into a drawable resource id, which is loaded
			// through the given context.
			return context.getDrawable(ViewExtensionsKt.getCategoryIcon(categoryName));
		}

		public final void bind(InboxMessage bundle, Context context) {
			InboxItem inboxItemView = this.inboxItemView;
			// The swipe layout stays hidden while its fields are reset and becomes visible again
			// at the end of bind.
			inboxItemView.getSwipeRevealLayout().setVisibility(View.GONE);
			inboxItemView.setRead(bundle.isRead());
			inboxItemView.getSwipeRevealLayout().close(false);
			inboxItemView.setExpanded(bundle.isExpanded());
			String title = bundle.getTitle();
			// A null title or body is shown as empty text, so the recycled view drops its earlier text.
			inboxItemView.setTitle(title != null ? title : "");
			String content = bundle.getBody();
			inboxItemView.setBody(content != null ? content : "");
			long createdAt = bundle.getCreatedAt();
			InboxItem inboxItem = this.inboxItemView;
			// Formats the creation time in milliseconds as weekday, day and short month, for
			// example "Mon, 3 Feb".
			String format = DateFormatter.INSTANCE.format(new Date(createdAt),
					"EEE, d MMM");
			inboxItem.setDateTime(format);
			Drawable categoryIcon = loadCategoryIcon(bundle.getCategory(), context);
			inboxItemView.getCategoryImage().setImageDrawable(categoryIcon);
			inboxItemView.getSwipeRevealLayout().setVisibility(View.VISIBLE);
		}

		public final InboxItem getInboxItemView() {
			return this.inboxItemView;
		}
	}
}
