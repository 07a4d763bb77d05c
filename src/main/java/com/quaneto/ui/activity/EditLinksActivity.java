/*
 * Lets the user keep a list of web links, seeded from an intent extra, and keeps the activity
 * result set to a copy of that list after every change. Links come in through the add button or
 * the keyboard's Done action, both going to addLink. addLink normalizes and validates the text,
 * rejects duplicates, appends to links and adds a row via addLinkView. Each row and its remove
 * button carry the URL as a tag, which onClick uses to open or remove that link.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class EditLinksActivity extends BaseActivity implements View.OnClickListener {


    ViewGroup linksContainer;
    EditText urlInput;

    /**
     * Stays null until the extra supplies a list or the first link is added. Its order matches the
     * rows in linksContainer.
     */
    List<String> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();
        viewStyler.styleChildren(((ViewGroup) getContentView()));

        setTitle(R.string.add_links);

        urlInput = (EditText) findViewById(R.id.et_edit_link_url);

        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                final int actionId, KeyEvent event) {

                // Only the Done action is consumed; returning false for the others leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addLink();
                    return true;
                }

                return false;
            }
        });

        findViewById(R.id.ll_attachments_links_add).setOnClickListener(this);

        links = getIntent().getStringArrayListExtra("com.sarcs.members.EXTRA_ATTACHMENT_LINKS");

        linksContainer = (ViewGroup) findViewById(R.id.ll_attachments_links_container);

        if (links != null && !links.isEmpty()) {
            linksContainer.setVisibility(View.VISIBLE);

            for (String url : links) {
                addLinkView(url);
            }
        }

        // Setting the result right away means leaving without edits still returns RESULT_OK with
        // the starting links, or an empty list.
        returnResult();
    }

    private void addLink() {
        urlInput.setError(null);
        String urlStr = urlInput.getText().toString().trim();

        if (!urlStr.startsWith("http")) {
            urlStr = "http://" + urlStr;
        }

        if (isValidUrl(urlStr)) {
            if (links == null) {
                links = new ArrayList<>();
            }

            if (links.contains(urlStr)) {
                urlInput.setError(getString(R.string.url_already_in_list));
                return;
            }

            links.add(urlStr);
            linksContainer.setVisibility(View.VISIBLE);
            addLinkView(urlStr);

            returnResult();
            // The input is cleared only after a successful add; on a rejected entry the text stays
            // and carries the error.
            urlInput.setText("");
        } else {
            urlInput.setError(getString(R.string.invalid_url));
        }
    }

    /**
     * Inflates with attachToRoot false so the container's layout params apply, then adds the row
     * by hand.
     */
    private void addLinkView(String urlStr) {
        LayoutInflater inflater = getLayoutInflater();

        View linkView = inflater.inflate(R.layout.attachment_link_item, linksContainer, false);
        viewStyler.styleChildren(((ViewGroup) linkView));
        linkView.setTag(urlStr);
        linkView.setOnClickListener(this);

        TextView title = (TextView) linkView.findViewById(R.id.title);
        View remove = linkView.findViewById(R.id.ll_attachment_link_remove);

        if (remove != null) {
            remove.setVisibility(View.VISIBLE);
            remove.setTag(urlStr);
            remove.setOnClickListener(this);
        }

        title.setText(urlStr);

        linksContainer.addView(linkView);

    }

    /**
     * The whole string must match Patterns.WEB_URL, not just a part of it.
     */
    public boolean isValidUrl(String urlString) {
        return Patterns.WEB_URL.matcher(urlString).matches();
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_links;
    }

    public void returnResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("com.sarcs.members.EXTRA_ATTACHMENT_LINKS",
            links != null ? new ArrayList<>(links) : new ArrayList<String>());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        // Rows and remove buttons carry their URL as the tag; the add button has none and never
        // reads it.
        String url = (String) v.getTag();

        switch (v.getId()) {
            case R.id.ll_attachments_links_add:
                addLink();
                break;

            case R.id.attachment_item:
                startActivity(IntentFactory.webUrlIntent(this, url));
                break;

            case R.id.ll_attachment_link_remove:
                // remove(Object) drops the first equal string. Since addLink rejects duplicates,
                // that is the only entry for this row.
                links.remove(v.getTag());
                if (links.isEmpty()) {
                    linksContainer.setVisibility(View.GONE);
                }
                // the remove button sits two levels below the link item view
                linksContainer.removeView((View) v.getParent().getParent());
                returnResult();
                break;
        }
    }
}
