/*
 * Lets the user narrow a SearchRequest, received and returned as the EXTRA_FILTER extra, to one
 * organization and any set of industries. onCreate reads the request and builds the organization
 * list. Each onStart reloads up to 1000 partners through the injected organization request and
 * restarts a cursor loader over the industry table, while the injected taxonomy request is only
 * started. Organization rows act as a single choice led by an All row whose id is null. Industry
 * rows are switches led by an All switch that is kept on while none is selected. Pressing back
 * writes both choices into the request and finishes with RESULT_OK.
 */
package com.quaneto.ui.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.quaneto.PositionInApplication;
import com.quaneto.api.request.IndustryTaxonomyRequest;
import com.quaneto.api.request.OrganizationSearchRequest;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.model4.SearchRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Tag;
import com.quaneto.orm.table.IndustryTable;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.search2.SearchQuery;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class FiltersOrganizationActivity
        extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {


    @Inject
    SearchQuery searchQuery;
    @Inject
    OrganizationSearchRequest organizationDataSource;
    @Inject
    IndustryTaxonomyRequest filterLoader;


    private SearchRequest filter;

    /**
     * Built once in onCreate and refilled on every organization load.
     */
    private CocFilterList cocFilterList;

    /**
     * Stays null until the industry cursor yields at least one row.
     */
    private IndustryFilterList industryFilterList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filters;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Creates a new object on each call. Its null id means no organization restriction.
     */
    public static Organization createAllFilter() {
        Organization allFilter = new Organization();
        allFilter.id = null;
        allFilter.setName("All");
        return allFilter;
    }

    @Override
    public void onBackPressed() {
        // Industries are only written once the industry list exists. Leaving before any industry
        // row has loaded keeps the industries that came in.
        if (industryFilterList != null) {
            filter.setIndustries(industryFilterList.getSelected());
        }

        Intent i = new Intent();
        i.putExtra("com.sarcs.members.EXTRA_FILTER", filter);
        // Any selection is written, so choosing the All row clears the organization id.
        if (cocFilterList.getSelected() != null) {
            filter.setOrganizationId(cocFilterList.getSelected().getId());
        }

        setResult(Activity.RESULT_OK, i);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup)getContentView());
        // Injection has to happen before searchQuery is read below.
        DaggerMainComponent.builder().applicationComponent(getAppComponent()).build()
                .injectOrganizationFilters(this);

        showHomeButton();

        // The caller must supply this extra, because the next line dereferences it.
        filter = ((SearchRequest)getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FILTER"));
        // Each opening overwrites the request type with the current query from the injected
        // SearchQuery.
        filter.setType(searchQuery.getQuery());

        cocFilterList = new CocFilterList((LinearLayout)
                findViewById(R.id.ll_coc_container));

        setTitle(R.string.drawer_filters);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id 31 links this callback to initLoader in onStart, destroyLoader in onStop and the
        // check in onLoadFinished. Any other id gets no loader.
        if (id == 31) {
            return new CursorLoader(this,
                                    IndustryTable.LIST_URI,
                                    IndustryTable.IndustryColumns.ALL_COLUMN_NAMES,
                                    null,
                                    null,
                                    null);
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen reloads organizations from offset 0
        // with a page size of 1000.
        filter.setSkip(0);
        filter.setTake(1000);
        organizationDataSource.setPath("partners");
        organizationDataSource.setContext(this);
        organizationDataSource.setFilter(filter);
        organizationDataSource.execute(new ResultConsumer<List<Organization>>() {
            @Override public void onNext(List<Organization> cocs) {
                // The result can arrive after back was pressed, so the views of a finishing
                // activity are left alone.
                if (!isFinishing()) {
                    cocFilterList.setItems(cocs);
                    // Preselects the organization whose id matches the request. With no match, for
                    // example when the request carries no organization id, an All filter is marked
                    // instead.
                    Optional<Organization> find = Stream.of(cocs).filter(new Predicate<Organization>() {
                        @Override
                        public boolean test(Organization item) {
                            return item.id.equals(filter.getOrganizationId());
                        }
                    }).findFirst();
                    if (find.isPresent()) {
                        cocFilterList.setSelected(find.get());
                    } else {
                        cocFilterList.setSelected(createAllFilter());
                    }
                }
            }

            @Override public void onError(Throwable e) {

            }
        });

        // This request is only started. Nothing from it is read back in this class.
        filterLoader.setContext(this);
        filterLoader.execute();

        // Paired with destroyLoader in onStop, so each start queries the industry table again.
        getLoaderManager().initLoader(31, null, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLoaderManager().destroyLoader(31);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 31) {
            // Maps every cursor row to a Tag in cursor order, then sorts them by Tag's natural
            // order.
            List<Tag> industries = new ArrayList();
            if (cursor.moveToFirst()) {
                do {
                    IndustryTable industryTable = IndustryTable.getInstance();
                    Tag industry = industryTable.getMapper().fromCursor(cursor);
                    industries.add(industry);
                } while (cursor.moveToNext());
            }

            Collections.sort(industries);

            // The list is built only on the first non-empty load. Reloads after a restart
            // therefore keep the existing switches and the user's current choices.
            if (!industries.isEmpty() && industryFilterList == null) {
                industryFilterList = new IndustryFilterList(
                        (LinearLayout) findViewById(R.id.ll_industry_container),
                        industries);
                // Seeds the switches from the industries the request came in with.
                industryFilterList.setSelected(filter.getIndustries());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * A single-choice list of organization rows. cocViews maps each Organization to its inflated
     * row, and selectedCoc is the highlighted one.
     */
    private static class CocFilterList {
        private LinearLayout container;
        private Organization selectedCoc;
        private Map<Organization, View> cocViews = new HashMap<>();

        public CocFilterList(LinearLayout container) {
            this.container = container;
        }

        /**
         * Inflates a row, styles it with the application's current theme, and makes a tap on it
         * select this organization.
         */
        private void addItem(final Organization coc) {
            View cocView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.list_item_filters_coc, container, false);
            // The cast requires the application object to be a PositionInApplication; otherwise it
            // throws ClassCastException.
            PositionInApplication app = (PositionInApplication)cocView.getContext().getApplicationContext();
            ThemeProvider themeProvider = app.getThemeProvider();
            LightViewStyler themer = new LightViewStyler(themeProvider.getTheme());
            themer.styleChildren((ViewGroup) cocView);
            ((TextView)cocView.findViewById(R.id.tv_filters_coc)).setText(coc.getName());

            cocView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(coc);
                }
            });
            container.addView(cocView);
            cocViews.put(coc, cocView);
        }

        /**
         * Only the rows recorded in cocViews are removed, so other children of the container stay
         * in place.
         */
        private void setItems(List<Organization> cocs) {
            // remove all children
            for (View child : cocViews.values()) {
                container.removeView(child);
            }
            cocViews.clear();

            // add "ALL" filter
            addItem(createAllFilter());

            // add other items
            for (Organization coc : cocs) {
                addItem(coc);
            }
        }

        /**
         * The previous row is unchecked before the new one is recorded and checked, so at most one
         * row looks selected. The organization must already be a key in cocViews.
         */
        public void setSelected(Organization coc) {
            if (selectedCoc != null) {
                setItemChecked(selectedCoc, false);
            }
            this.selectedCoc = coc;
            setItemChecked(coc, true);
        }

        /**
         * A checked row gets the theme's colorPrimary, bold text and a checked radio button. An
         * unchecked row goes back to textColorPrimary and normal weight.
         */
        private void setItemChecked(Organization coc, boolean checked) {
            ((TextView)cocViews.get(coc).findViewById(R.id.tv_filters_coc)).setTextColor(
                    ThemeAttrUtils.getThemeColorList(container.getContext(),
                                                     checked
                                                     ? R.attr.colorPrimary
                                                     : R.attr.textColorPrimary));
            ((TextView)cocViews.get(coc).findViewById(R.id.tv_filters_coc)).setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
            ((RadioButton)cocViews.get(coc).findViewById(R.id.rb_filters_coc)).setChecked(checked);
        }

        public Organization getSelected() {
            return selectedCoc;
        }
    }

    /**
     * Multi-choice industry switches led by an All switch. selectedIndustries changes only inside
     * the industry switch listeners, so it follows the switches that are on.
     */
    private static class IndustryFilterList {
        private LinearLayout container;
        private Set<Tag> selectedIndustries = new HashSet<>(4);
        private Map<Tag, View> industryViews = new HashMap<>(4);
        private View allView;

        /**
         * The All row has to exist before any industry row, because industry listeners read
         * allView.
         */
        public IndustryFilterList(LinearLayout container, List<Tag> industries) {
            this.container = container;
            addAllRow();
            for (Tag industry : industries) {
                addItem(industry);
            }
        }

        private void addAllRow() {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.list_item_filters_industry, container, false);
            PositionInApplication app = (PositionInApplication)view.getContext().getApplicationContext();
            ThemeProvider themeProvider = app.getThemeProvider();
            LightViewStyler themer = new LightViewStyler(themeProvider.getTheme());
            themer.styleChildren((ViewGroup) view);

            SwitchCompat sw = view.findViewById(R.id.sw_filters_industry);
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Once All is on, its switch is disabled. The only way to turn it off is to
                    // check an industry.
                    buttonView.setEnabled(!isChecked);
                    if (isChecked) {
                        // getSelected returns a copy. Each uncheck removes its tag from
                        // selectedIndustries through its own listener without changing the
                        // collection being iterated here.
                        for (Tag industry : getSelected()) {
                            setItemChecked(industry, false);
                        }
                    }
                }
            });

            container.addView(view);
            allView = view;
        }

        private void addItem(final Tag industry) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.list_item_filters_industry, container, false);
            PositionInApplication app = (PositionInApplication)view.getContext().getApplicationContext();
            ThemeProvider themeProvider = app.getThemeProvider();
            LightViewStyler themer = new LightViewStyler(themeProvider.getTheme());
            themer.styleChildren((ViewGroup) view);
            ((SwitchCompat)view.findViewById(R.id.sw_filters_industry)).setText(industry.getTitle());
            ((SwitchCompat)view.findViewById(R.id.sw_filters_industry)).setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // After each toggle, the All switch follows the set. For example,
                            // unchecking the last of two selected industries leaves the set empty,
                            // which turns All on and disables it.
                            if (isChecked) {
                                selectedIndustries.add(industry);
                            }
                            else {
                                selectedIndustries.remove(industry);
                            }
                            ((SwitchCompat) allView.findViewById(R.id.sw_filters_industry))
                                    .setChecked(selectedIndustries.isEmpty());
                        }
                    }
            );
            container.addView(view);
            industryViews.put(industry, view);
        }

        /**
         * An empty list turns All on. Otherwise All is turned off and each listed industry is
         * switched on, and each one is added to selectedIndustries by its listener. Every listed
         * tag must already have a row.
         */
        public void setSelected(List<Tag> industries) {
            if (industries.isEmpty()) {
                setAllChecked(true);
            }
            else {
                setAllChecked(false);
                for (Tag industry : industries) {
                    setItemChecked(industry, true);
                }

            }
        }

        /**
         * The All switch's own listener decides whether selected industries get unchecked when it
         * turns on.
         */
        private void setAllChecked(boolean checked) {
            ((SwitchCompat)allView.findViewById(R.id.sw_filters_industry)).setChecked(checked);
            for (Tag industry : selectedIndustries) {
                setItemChecked(industry, false);
            }
        }

        private void setItemChecked(Tag industry, boolean checked) {
            ((SwitchCompat)industryViews.get(industry).findViewById(R.id.sw_filters_industry)).setChecked(checked);
        }

        /**
         * Returns a copy, so callers can iterate it while switches change.
         */
        public List<Tag> getSelected() {
            return new ArrayList<>(selectedIndustries);
        }
    }
}
