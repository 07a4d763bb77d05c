/*
 * Holds one String; SearchUseCase stores each gateway search result here.
 */
package com.quaneto.search3;

public class SearchTerm {

  public String keyword;

  public SearchTerm(String keyword) {
    this.keyword = keyword;
  }
}
