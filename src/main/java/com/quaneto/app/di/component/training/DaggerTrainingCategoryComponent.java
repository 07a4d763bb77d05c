package com.quaneto.app.di.component.training;

import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.training.TrainingCategoryFragment;

import dagger.internal.Preconditions;

/**
 * Injects the training category screen. Its one member, the grouped training search task, is
 * built by the main component's training injection, so both give the screen the same kind of task.
 */
public final class DaggerTrainingCategoryComponent {
  private final AppComponent appComponent;

  private DaggerTrainingCategoryComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(TrainingCategoryFragment fragment) {
    DaggerMainComponent.builder().applicationComponent(appComponent).build().injectTraining(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerTrainingCategoryComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrainingCategoryComponent(this);
    }
  }
}
