/*
 * Serializable holder for one recruiter id, built by RecruiterByIdUseCase for fetchRecruiterById.
 */
package com.quaneto.recruiter.repository;

import java.io.Serializable;

public class RecruiterIdentifier implements Serializable {

  private String recruiterId;

  public RecruiterIdentifier(String recruiterId) {
    this.recruiterId = recruiterId;
  }
}
