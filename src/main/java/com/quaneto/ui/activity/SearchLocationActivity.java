/*
 * Lets the user search for a place with Google Places autocomplete and returns the chosen Place to
 * the caller. The autocomplete view fetches suggestions, the parser turns the response's
 * predictions array into Place objects and posts header updates to the UI thread, and the text
 * watcher keeps queryEmpty and the clear button in step with the input. The parser and the watcher
 * share queryEmpty and dropDownHeight. Picking a suggestion, or tapping the row that offers the
 * typed text, ends in returnPlace, which sets RESULT_OK with the place under the place extra and
 * finishes.
 */
package com.quaneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobisys.android.autocompleteview.AutoCompleteView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.model.entities.Place;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * location input view
     */
    private AutoCompleteView locationInput;

    private ImageView clearButton;

    private LinearLayout noResultLayout;

    private TextView resultTitleView;

    private TextView notFoundText;

    /**
     * Written by the text watcher on every change; the parser's posted runnable reads it to hide
     * the header and the no-result row while the input is empty.
     */
    private boolean queryEmpty;

    /**
     * Drop-down height for suggestions; 100 is used only until the first layout pass replaces it.
     */
    int dropDownHeight = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        setTitle(R.string.search_location);
        viewStyler.styleChildren((ViewGroup) getContentView());
        setupViews();
    }

    private void setupViews() {
        final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.llResult);
        resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Root view height minus the result layout height, recomputed on every layout
                // pass; e.g. a 1920 px root and a 400 px result layout give 1520.
                dropDownHeight = resultLayout.getRootView().getHeight() - resultLayout.getHeight();
            }
        });

        locationInput = (AutoCompleteView) findViewById(R.id.acvLocation);
        locationInput.setAdapter(EdgeToEdgeHelper.getInstance().getAdapter());
        clearButton = (ImageView) findViewById(R.id.ivClear);
        clearButton.setOnClickListener(this);
        resultTitleView = (TextView) findViewById(R.id.tvTitleResult);
        noResultLayout = (LinearLayout) findViewById(R.id.llNoResult);
        noResultLayout.setOnClickListener(this);
        notFoundText = (TextView) findViewById(R.id.tvTextNotFound);
        // The request address ends with an empty input parameter, and the API key is read from a
        // string resource.
        locationInput
                .setAutocompleteUrl("https://maps.googleapis.com/maps/api/place/autocomplete/json?sensor=false&key="
                        + getString(R.string.google_places_api_key) + "&input=");
        locationInput.setParser(new AutoCompleteView.AutoCompleteResponseParser() {

            @Override
            public ArrayList<Place> parseAutoCompleteResponse(final String response) {
                // Only the predictions array is used; each element is mapped onto a Place by Gson.
                final JsonObject jsonObject = JsonUtils.gson.fromJson(response, JsonObject.class);
                final JsonElement results = jsonObject.get("predictions");
                ArrayList<Place> items =
                        new ArrayList<>(
                                Arrays.asList(JsonUtils.gson.fromJson(results.toString(), Place[].class)));
                // View changes are posted to the result title's UI thread queue rather than made
                // here.
                resultTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (queryEmpty) {
                            resultTitleView.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.GONE);
                        } else {
                            resultTitleView.setVisibility(View.VISIBLE);
                            // With text entered, a non-empty list shows the results title; an
                            // empty list shows the no-results title and a row offering the typed
                            // text, e.g. input Main St gives "+ <use text> 'Main St'".
                            if (items.size() > 0) {
                                resultTitleView.setText(getString(R.string.search_result));
                                noResultLayout.setVisibility(View.GONE);
                            } else {
                                resultTitleView.setText(getString(R.string.no_results_found));
                                noResultLayout.setVisibility(View.VISIBLE);
                                notFoundText.setText("+ " + getString(R.string.use) + " '"
                                        + locationInput.getText() + "'");
                            }
                        }
                    }
                });
                // The latest measured height is applied each time a response is parsed.
                locationInput.setDropDownHeight(dropDownHeight);
                return items;
            }
        });
        locationInput.setSelectionListener(new AutoCompleteView.AutoCompleteItemSelectionListener() {
            @Override
            public void onItemSelection(final Object item) {
                final Place place = (Place) item;
                returnPlace(place);
            }
        });

        locationInput.setLoadingIndicator(findViewById(R.id.loading_indicator));

        locationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {

                // Empty input hides the clear button (INVISIBLE keeps its space) and marks the
                // query empty; any text shows it again.
                if (s.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                    queryEmpty = true;
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    queryEmpty = false;
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                // Clearing the text also fires the watcher, which marks the query empty and hides
                // the clear button.
                locationInput.setText("");
                noResultLayout.setVisibility(View.GONE);
                resultTitleView.setVisibility(View.GONE);
                break;
            case R.id.llNoResult:
                // The typed-text row returns a Place holding only the typed name with a null place
                // id, which sets it apart from a picked suggestion.
                final Place place = new Place();
                place.setName(locationInput.getText().toString());
                place.setPlaceId(null);
                returnPlace(place);
                break;

        }
    }

    private void returnPlace(final Place place) {
        locationInput.clearFocus();
        final Intent intent = new Intent();
        intent.putExtra("com.sarcs.members.EXTRA_PLACE", place);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_location;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
