// Stand-in for the consent SDK core's TV illustration list (outside code no registry serves): one
// text row per illustration of an IAB purpose, in the page's text colour.
package com.lansano.otpublishers.headless.UI.TVUI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.cmp.ui.ColorUtils;

import org.json.JSONArray;

public class IllustrationAdapter extends RecyclerView.Adapter<IllustrationAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final Context context;
    private final String textColor;
    public final JSONArray illustrations;

    public IllustrationAdapter(Context context, String textColor, JSONArray illustrations) {
        this.context = context;
        this.textColor = textColor;
        this.illustrations = illustrations;
    }

    @Override
    public int getItemCount() {
        return illustrations.length();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, 12, 0, 12);
        // Focusable so the remote can move through the rows and a screen reader reads each.
        row.setFocusable(true);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(illustrations.optString(position));
        holder.text.setTextColor(ColorUtils.parseColor(Color.GRAY, textColor));
    }
}
