/*
 * Serializable flag passed to fetchByRecruiterFlag; RecruiterOnlyUseCase always sends true.
 */
package com.quaneto.recruiter.repository;

import java.io.Serializable;

public class RecruiterStatus implements Serializable {

  private boolean isRecruiter;

  public RecruiterStatus(boolean isRecruiter) {
    this.isRecruiter = isRecruiter;
  }
}
