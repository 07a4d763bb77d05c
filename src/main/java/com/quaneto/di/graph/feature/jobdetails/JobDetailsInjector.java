/*
 * Declares injection entry points for the job details activity and the find-job fragment.
 */
package com.quaneto.di.graph.feature.jobdetails;

import com.quaneto.ui.activity.findjobui.JobDetailsActivity;
import com.quaneto.ui.fragment.e2.FindJobFragment;

public interface JobDetailsInjector {
    void injectJobDetails(JobDetailsActivity jobDetailsActivity);
    void injectFragment(FindJobFragment fragmentTarget);
}
