/*
 * Declares the three recruiter lookups the use cases call, each answering asynchronously with a
 * String.
 */
package com.quaneto.recruiter.repository;

import io.reactivex.Single;

public interface RecruiterRepository {
  Single<String> fetchRecruiterId();

  Single<String> fetchRecruiterById(RecruiterIdentifier recruiterIdentifier);

  Single<String> fetchByRecruiterFlag(RecruiterStatus status);
}
