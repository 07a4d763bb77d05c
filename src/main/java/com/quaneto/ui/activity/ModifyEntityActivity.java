/*
 * Hosts a create-or-edit form for a feed item, handing all form logic to an injected edit helper
 * built for the item's feed type. onCreate builds either an edit title from an existing item in
 * the intent, or a new-item title from a feed type and community id. It then sets up a close-icon
 * toolbar, injects the helper, gives it the item, mode and saved state, and adds the helper's root
 * view to the layout. Menu, options, permission, activity-result and lifecycle callbacks are
 * forwarded to the helper, which is attached again before each activity result is passed on.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.h.g.c.modifyentity.DaggerModifyEntityComponent;
import com.quaneto.h.g.c.modifyentity.ModelFactory;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.feed.edit.BaseEditFragment;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

import javax.inject.Inject;

public class ModifyEntityActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

  private NoInternetView noInternetView;

  /**
   * Assigned only by the injection in onCreate, which needs the feed type first. getMenuResId and
   * every forwarded callback dereference it, so they depend on onCreate having reached that point.
   */
  @Inject
  BaseEditFragment entityDelegate;

  /**
   * Filled in onCreate just before initActionBar applies it; empty until then.
   */
  private String title = "";

  private void initActionBar() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    setTitle(title);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_modify_entity;
  }

  @Override
  protected int getMenuResId() {
    return entityDelegate.getMenuId();
  }

  @Override public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 80:
        // An empty results array, as on a cancelled request, skips the callback; only the first
        // permission's result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          entityDelegate.onLocationPermissionGranted();
        }
        break;
    }
  }

  @Override
  public void onConnectionFailed(final ConnectionResult connectionResult) {
  }

  public void refreshNoInternet() {
    noInternetView.reset();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    entityDelegate.attach(this);
    entityDelegate.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Looked up before the intent check, but used only after injection at the end of onCreate.
    final ViewGroup parentContainer = (ViewGroup) findViewById(R.id.parent_container);
    final Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    FeedItem2 feedItem;
    boolean isModifyMode;
    if (intent.hasExtra("com.sarcs.members.EXTRA_FEED_ITEM")) {
      feedItem = (FeedItem2) intent.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
      // The title resource id comes from a per-type lookup and has to be cast to int before
      // getString can use it.
      String entityTitle = getString(
          (int) new FeedTypeResources(feedItem.getType()).readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID));
      // News titles drop their first word
      if (feedItem.getType().equals(FeedType.TYPE_NEWS)) {
        // Example: for "Add News" the space is at 3 and substring(4) gives "News". A title with no
        // space makes indexOf return -1, and substring(0) keeps it whole.
        entityTitle = entityTitle.substring(entityTitle.indexOf(" ") + 1);
      }
      title = getString(R.string.edit) + " " + entityTitle;

      isModifyMode = true;
    } else {
      isModifyMode = false;

      // A missing type extra gives null here, and the new feed item is created with that null
      // type.
      final FeedType feedType =
          (FeedType) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM_TYPE");

      feedItem = new FeedItem2();
      feedItem.setType(feedType);

      FeedTypeResources feedTypeBinding = new FeedTypeResources(feedItem.getType());
      title = getResources().getString(
          (int) feedTypeBinding.readField(FeedTypeResources.FeedTypeField.TITLE_NEW_RES_ID));

      // Only new items take a community id from the intent; an edited item keeps whatever its
      // serialized copy carries.
      feedItem.setCommunityId(intent.getStringExtra("com.sarcs.members.EXTRA_COMMUNITY_ID"));

    }
    initActionBar();

    // The component is built from the item's type, so the delegate matches that type. This has to
    // run after the feed item exists and before any delegate call.
    DaggerModifyEntityComponent.builder()
        .modelFactory(new ModelFactory(feedItem.getType()))
        .mainComponent(getAppComponent())
        .build()
        .inject(this);
    entityDelegate.attach(this);
    entityDelegate.setFeedItem(feedItem);
    entityDelegate.setModifyMode(isModifyMode);
    // Called after the item and mode are set; savedInstanceState is null on a first launch.
    entityDelegate.restoreState(savedInstanceState);
    parentContainer.addView(entityDelegate.getRootView());
    noInternetView = (NoInternetView) findViewById(R.id.no_internet);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    entityDelegate.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The delegate gets the first claim, and the base class sees the item only when the delegate
    // returns false.
    return entityDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(final Menu menu) {
    // Same order as the options handler: the base class prepares the menu only if the delegate
    // returns false.
    return entityDelegate.onPrepareOptionsMenu(menu) || super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Every permission result reaches both the base class and the delegate.
    entityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    entityDelegate.onResume(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    entityDelegate.onStop();
  }
}
