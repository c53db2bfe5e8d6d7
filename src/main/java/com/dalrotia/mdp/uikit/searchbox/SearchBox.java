/*
 * Builds a horizontal row in code: a fixed platform search icon followed by a single-line
 * EditText, which callers reach through getSearchText to read or watch the query.
 */
package com.dalrotia.mdp.uikit.searchbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A search field: a search icon before a single-line text input. */
public class SearchBox extends LinearLayout {
    private final EditText searchText;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        addView(searchIcon);
        // Zero width with weight 1 gives the text field all the width the icon leaves, whatever
        // the row's size.
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getSearchText() {
        return searchText;
    }
}
