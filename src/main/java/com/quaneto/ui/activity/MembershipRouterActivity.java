/*
 * Decides where to send the user for membership and then closes itself, showing only a progress
 * layout in the meantime. A cached user profile is used straight away; otherwise the profile is
 * loaded, saved, and checked for membership details. Users with membership go to the card details
 * screen, and all others go to the plans list. An optional recruiter id extra starts a separate
 * request whose results are ignored here.
 */
package com.quaneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.h.g.c.m0.ActivityComponentProvider;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.recruiter.usecase.RecruiterByIdUseCase;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class MembershipRouterActivity extends BaseActivity {

  @Inject UserStateSaver profileStore;
  @Inject ProfileLoadTask profileSource;
  @Inject RecruiterByIdUseCase recruiterService;
  /**
   * Holds the profile-load subscription so onDestroy can cancel it if the activity closes before
   * the load finishes.
   */
  private io.reactivex.disposables.Disposable disposable;

  private void openNextScreen(final boolean hasMembership) {
    if (hasMembership) {
      startActivity(IntentFactory.membershipCardDetailsIntent(this, false));
      finish();
    } else {
      startActivity(IntentFactory.membershipPlansIntent(this, true));
      finish();
    }
  }

  public static Intent createIntent(Context context, String recruiterId) {
    Intent intent = new Intent(context, MembershipRouterActivity.class);
    intent.putExtra("recruiterId", recruiterId);
    return intent;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_with_progressbar;
  }

  @Override
  protected int getMenuResId() {
    return 0;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to happen before the injected fields are used below; the component is built
    // from the app component on each creation.
    ActivityComponentProvider.Builder builder = ActivityComponentProvider.builder();
    builder.mainComponent(getAppComponent());
    builder.build().inject(this);

    String recruiterId = getIntent().getStringExtra("recruiterId");

    if(recruiterId != null) {
      recruiterService.setRecruiterId(recruiterId).execute(new ResultConsumer<String>() {

        @Override
        public void onNext(String item) {
        }

        @Override
        public void onError(Throwable t) {
        }
      });
    }

    setTitle(R.string.membership);
    UserProfile userProfile =
        UserProfileCache.getInstance(MembershipRouterActivity.this).getUserProfile();
    // On a cache hit, routing and finish happen synchronously inside onCreate, and no subscription
    // is stored.
    if (userProfile != null) {
      openNextScreen(userProfile.hasMembershipDetails());
    } else {
      // The loaded profile is saved before routing. A failed load just closes the screen without
      // opening anything.
      disposable = (profileSource.execute(profile -> {
        profileStore.saveUserState(profile);
        openNextScreen(profile.getMembershipDetails() != null);
      }, error -> {
        finish();
      }));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
